/*
 * Checks an author's post page, the follow button and FansActivity's follow and fans lists,
 * switching between seeded test accounts with `login`. The Community helpers act as whoever is
 * logged in, so a post is written under one account and viewed under another. Rows are found by
 * the nickname they show, through the local `row` helper. The follow-back test ends by unfollowing
 * again, so the seeded relations stay as they were.
 */
package com.pririnor.nuonuo.community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.ui.activity.FansActivity;
import com.pririnor.nuonuo.ui.activity.PostsDetailActivity;
import com.pririnor.nuonuo.ui.activity.UserPostsActivity;
import com.pririnor.nuonuo.ui.fragment.FansFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

/** Job 4: an author's page, following, and my follow and fans lists. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void theAuthorPageListsTheirPostsAndFollowsThenUnfollows() {
        TestNuoApplication.login("13800000003");
        Post post = Community.storedPost("阿雅的新帖");
        // Logging in as a different user makes the author page someone else's, so its follow
        // button applies.
        TestNuoApplication.login("13800000001");
        PostsDetailActivity detail = Robolectric.buildActivity(PostsDetailActivity.class,
                new Intent().putExtra("postId", post.getPostId())).setup().get();
        // Lays the detail screen out so the author info area is bound before it is clicked.
        texts(detail);
        detail.findViewById(R.id.relInfo).performClick();
        UserPostsActivity author = next(detail, UserPostsActivity.class);
        TestNuoApplication.await(() -> texts(author).contains("阿雅的新帖1"));
        assertEquals("阿雅", text(author, R.id.textNickname));
        // Checks that the page leaves out a post text this author never wrote.
        assertFalse(texts(author).contains("埋线双眼皮三个月了，来交作业~"));

        Button follow = author.findViewById(R.id.btnFollow);
        assertEquals("+加关注", follow.getText().toString());
        follow.performClick();
        // The follow request is asynchronous, so the test waits for the label to change before it
        // reads the toast.
        TestNuoApplication.await(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals("关注成功", toast());
        follow.performClick();
        TestNuoApplication.await(() -> "+加关注".equals(follow.getText().toString()));
        assertEquals("取消关注成功", toast());
    }

    @Test
    public void myFollowAndFansListsWithFollowingBack() {
        TestNuoApplication.login("13800000002");
        FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        TestNuoApplication.await(() -> texts(fans).contains("糯糯小助手"));
        RecyclerView follows = fans.findViewById(R.id.listFollow);
        // A followed user's row shows the unfollow button.
        assertEquals(View.VISIBLE, row(follows, "糯糯小助手").findViewById(R.id.btnNoFollow).getVisibility());

        // the fans page is built beside the follow page; 阿雅 follows 小美, who follows her back
        RecyclerView fansList = fans.findViewById(R.id.listFans);
        // The fans list loads apart from the follow list, so it gets its own wait.
        TestNuoApplication.await(() -> fansList.getAdapter().getItemCount() > 0);
        // The row is looked up again after each tap, because rebinding may hand the nickname a
        // different row view.
        row(fansList, "阿雅").findViewById(R.id.btnFollow).performClick();
        TestNuoApplication.await(() -> row(fansList, "阿雅").findViewById(R.id.btnNoFollow).getVisibility() == View.VISIBLE);
        row(fansList, "阿雅").findViewById(R.id.btnNoFollow).performClick();
        // Unfollowing again leaves the seeded relation as it started, so later runs find the same
        // state.
        TestNuoApplication.await(() -> row(fansList, "阿雅").findViewById(R.id.btnFollow).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAuthorsRecycledRowDropsThePicturesOfItsLastPost() {
        TestNuoApplication.login("13800000003");
        String city = Community.freshCity();
        Community.createPosts(city, "阿雅无图帖", 1);
        Community.createPicturedPost(city, "阿雅有图帖");
        // The first feed post carries the author's user id, which the author page needs.
        Post post = Community.feed(city).get(0);
        UserPostsActivity author = Robolectric.buildActivity(UserPostsActivity.class,
                new Intent().putExtra("userId", post.getUser().getUserId())).setup().get();
        TestNuoApplication.await(() -> texts(author).contains("阿雅无图帖1"));
        RecyclerView posts = author.findViewById(R.id.listUserPosts);
        // The author page's adapter must also clear a recycled row's before picture.
        assertNull(Community.rebindPicturedRow(posts, "阿雅有图帖", "阿雅无图帖1").getDrawable());
    }

    @Test
    public void aFollowTapWhileTheListChangesDoesNothing() {
        TestNuoApplication.login("13800000002");
        FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        TestNuoApplication.await(() -> texts(fans).contains("糯糯小助手"));
        RecyclerView follows = fans.findViewById(R.id.listFollow);
        // The button is taken before `notifyDataSetChanged`, so the tap reaches a row whose
        // position the list has not yet laid out again.
        View unfollow = row(follows, "糯糯小助手").findViewById(R.id.btnNoFollow);
        follows.getAdapter().notifyDataSetChanged();
        unfollow.performClick();
        TestNuoApplication.await(() -> texts(fans).contains("糯糯小助手"));
        // The tap must not unfollow: the user is still listed, and the unfollow button still
        // shows.
        assertEquals(View.VISIBLE, row(follows, "糯糯小助手").findViewById(R.id.btnNoFollow).getVisibility());
    }

    /** A user without fans sees the fans page's empty view again on a new view of the page. */
    @Test
    public void noFansOnANewView() {
        // Registers a fresh user, who has no fans.
        TestNuoApplication.register(null);
        FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        for (Fragment page : fans.getSupportFragmentManager().getFragments()) {
            if (page instanceof FansFragment) {
                // `remakeView` builds the page's view again; the empty text must show in that new
                // view as well.
                assertTrue(texts(fans, remakeView(fans, page)).contains("暂无数据"));
            }
        }
    }

    /**
     * Matches rows on the nickname text view.
     */
    private static View row(RecyclerView list, String nickname) {
        return Community.row(list, R.id.textNickname, nickname);
    }
}

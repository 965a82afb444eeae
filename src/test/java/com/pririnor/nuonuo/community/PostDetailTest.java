/*
 * Opens PostsDetailActivity for posts the test writes, covering likes, the login gate, comment
 * paging, commenting and replying, report and share popups, and pictures. `open` builds the screen
 * from a post id and needs the post stored locally, which `Community.storedPost` and
 * `Community.feed` provide by storing posts as the feed does. After new comments are written the
 * feed is fetched again, so the stored copy holds them before the screen opens. One test reads a
 * post without storing it and checks that sharing still works.
 */
package com.pririnor.nuonuo.community;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pririnor.nuonuo.R;
import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.responses.PostsResponse;
import com.pririnor.nuonuo.model.db.bean.Comment;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.activity.BigImageActivity;
import com.pririnor.nuonuo.ui.activity.LoginActivity;
import com.pririnor.nuonuo.ui.activity.PostsCommentActivity;
import com.pririnor.nuonuo.ui.activity.PostsDetailActivity;
import com.pririnor.nuonuo.ui.adapter.PostsDetailAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;


import static com.pririnor.nuonuo.TestScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a post's detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * Replaced on every `open`.
     */
    private PostsDetailActivity activity;

    @Before
    public void setUp() {
        // Each test starts logged in as the same user, who writes the posts.
        TestNuoApplication.login("13800000001");
    }

    private void open(Post post) {
        activity = Robolectric.buildActivity(PostsDetailActivity.class,
                new Intent().putExtra("postId", post.getPostId())).setup().get();
        // Seeing the content confirms the screen loaded this post.
        assertTrue(texts(activity).contains(post.getContent()));
    }

    @Test
    public void likeCountsOnceThenSaysAlreadyLiked() {
        Post post = Community.storedPost("点赞帖");
        open(post);
        CheckBox like = activity.findViewById(R.id.checkLike);
        // A new post starts at zero likes.
        assertEquals("0", like.getText().toString());

        activity.findViewById(R.id.btnLike).performClick();
        TestNuoApplication.await(() -> "点赞成功".equals(toast()));
        assertTrue(like.isChecked());
        assertEquals("1", like.getText().toString());

        // A second tap is answered with an already-liked toast and leaves the count at 1.
        activity.findViewById(R.id.btnLike).performClick();
        TestNuoApplication.await(() -> "您已赞过此帖子".equals(toast()));
        assertEquals("1", like.getText().toString());
        // the stored post keeps the like: opened again, the screen shows it
        open(post);
        CheckBox again = activity.findViewById(R.id.checkLike);
        assertTrue(again.isChecked());
        assertEquals("1", again.getText().toString());
    }

    @Test
    public void likingNeedsALogin() {
        Post post = Community.storedPost("登录帖");
        // Clearing preferences logs out after the post exists, so a like tap must start
        // LoginActivity instead.
        PreferencesUtil.getInstance().clear();
        open(post);
        click(activity, R.id.btnLike);
        started(activity, LoginActivity.class);
    }

    @Test
    public void moreCommentsAddsTheNextPageThenSaysNoMore() {
        Post post = Community.storedPost("多评帖");
        // Eleven comments overflow a comment page: 评论10 is shown on open, 评论11 comes after one tap
        // on more, and a second tap finds nothing left.
        for (int i = 1; i <= 11; i++) {
            Community.comment(post.getPostId(), "评论" + i);
        }
        String city = post.getCity();
        // Fetching the feed again stores the post with its new comments before the screen opens.
        open(Community.feed(city).get(0));
        assertTrue(texts(activity).contains("评论10"));

        activity.findViewById(R.id.btnMore).performClick();
        TestNuoApplication.await(() -> texts(activity).contains("评论11"));
        activity.findViewById(R.id.btnMore).performClick();
        TestNuoApplication.await(() -> "没有更多评论".equals(toast()));
    }

    @Test
    public void commentIsRefusedEmptyThenSentAndAReplyNamesTheCommenter() {
        Post post = Community.storedPost("评论帖");
        Community.comment(post.getPostId(), "第一条评论");
        open(Community.feed(post.getCity()).get(0));

        click(activity, R.id.btnComment);
        PostsCommentActivity comment = next(activity, PostsCommentActivity.class);
        shadowOf(comment).clickMenuItem(R.id.menu_commit);
        // An empty comment is refused with a toast and the screen stays open.
        assertEquals("请输入评论内容", toast());
        type(comment, R.id.editComment, "写得真好");
        shadowOf(comment).clickMenuItem(R.id.menu_commit);
        // Sending is asynchronous; the screen finishes once the comment is accepted.
        TestNuoApplication.await(comment::isFinishing);

        // Lays the detail list out again so the comment rows are bound.
        texts(activity);
        RecyclerView list = activity.findViewById(R.id.listPostsDetail);
        // Position 0 is the post header, so position 1 is the first comment, and tapping it opens
        // a reply to its author.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        PostsCommentActivity reply = next(activity, PostsCommentActivity.class);
        type(reply, R.id.editComment, "同感");
        shadowOf(reply).clickMenuItem(R.id.menu_commit);
        TestNuoApplication.await(reply::isFinishing);

        Post stored = Community.feed(post.getCity()).get(0);
        // The seeded comment, the new one and the reply make 3.
        assertEquals(3, stored.getComments().size());
        assertEquals("写得真好", stored.getComments().get(1).getContent());
        Comment last = stored.getComments().get(2);
        assertEquals("同感", last.getContent());
        // The reply names the author of the comment it answers.
        assertEquals("糯糯小助手", last.getAtUser().getNickname());
    }

    @Test
    public void withoutAFooterTheListIsThePostAndItsComments() {
        Post post = Community.storedPost("无尾帖");
        Community.comment(post.getPostId(), "唯一的评论");
        Post commented = Community.feed(post.getCity()).get(0);
        open(commented);
        RecyclerView list = activity.findViewById(R.id.listPostsDetail);
        // The last argument, 0, builds the adapter with no footer, so the count is the header plus
        // one comment, 2.
        list.setAdapter(new PostsDetailAdapter(activity, commented, R.layout.posts_detail_header, 0));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(activity).contains("唯一的评论"));
    }

    @Test
    public void reportAndShareByLinkOrNetwork() {
        Post post = Community.storedPost("分享帖");
        open(post);
        // A bare menu item opens the screen's popup; `popup()` returns the newest one.
        activity.onOptionsItemSelected(new RoboMenuItem());
        popup().getContentView().findViewById(R.id.btnReport).performClick();
        TestNuoApplication.await(() -> "举报帖子成功".equals(toast()));

        activity.onOptionsItemSelected(new RoboMenuItem());
        PopupWindow menu = popup();
        menu.getContentView().findViewById(R.id.btnShare).performClick();
        // The share popup replaces the menu, so the wait ends once a different popup is current.
        TestNuoApplication.await(() -> popup() != menu);
        popup().getContentView().findViewById(R.id.btnLink).performClick();
        // The expected link is built from the test server's port and the post id.
        String url = "http://127.0.0.1:" + TestNuoApplication.server().port() + "/app/user/h5/post/"
                + post.getPostId() + "?client=app";
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getText().toString());
        assertEquals("成功复制到剪切板", toast());

        activity.onOptionsItemSelected(new RoboMenuItem());
        PopupWindow second = popup();
        second.getContentView().findViewById(R.id.btnShare).performClick();
        TestNuoApplication.await(() -> popup() != second);
        popup().getContentView().findViewById(R.id.btnWechat).performClick();
        TestNuoApplication.await(() -> "分享成功".equals(toast()));
    }

    @Test
    public void aPostNotLoadedHereStillShares() {
        String city = Community.freshCity();
        Community.createPosts(city, "未存帖", 1);
        // read from the server without storing it here, as a post of another city is
        String postId = TestNuoApplication.<PostsResponse>call(c -> RequestFactory.getInstance()
                .getPosts(city, "$", 1, c)).getPosts().get(0).getPostId();
        activity = Robolectric.buildActivity(PostsDetailActivity.class,
                new Intent().putExtra("postId", postId)).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem());
        PopupWindow menu = popup();
        menu.getContentView().findViewById(R.id.btnShare).performClick();
        TestNuoApplication.await(() -> popup() != menu);
        popup().getContentView().findViewById(R.id.btnWechat).performClick();
        TestNuoApplication.await(() -> "分享成功".equals(toast()));
    }

    @Test
    public void aPictureOpensLarge() {
        String city = Community.freshCity();
        // The returned URL is the picture the large view must receive.
        String picture = Community.createPicturedPost(city, "有图的帖子");
        open(Community.feed(city).get(0));

        activity.findViewById(R.id.imgBeforeA).performClick();
        // Tapping the first before picture opens BigImageActivity with that picture's URL.
        Intent intent = started(activity, BigImageActivity.class);
        assertEquals(picture, intent.getStringExtra("url"));

        BigImageActivity big = Robolectric.buildActivity(BigImageActivity.class, intent).setup().get();
        ImageView large = big.findViewById(R.id.imgBig);
        TestNuoApplication.await(() -> large.getDrawable() != null);
        // Once the image has loaded, a tap closes the large view.
        large.performClick();
        assertTrue(big.isFinishing());
    }
}

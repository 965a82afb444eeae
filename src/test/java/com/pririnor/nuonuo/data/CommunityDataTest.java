/*
 * Presenter and repository tests on cached posts and banners, and on follow and like answers that
 * the screens do not reach. They show that a search does not overwrite the cached first page, and
 * that the ad list is a subset of the banners. They also show that following a user twice and
 * unfollowing a user not followed are both refused, and that liking a missing post is refused.
 * Each test drives a presenter with a CallRecorder view and clears the recorder between steps so
 * that earlier calls cannot match.
 */
package com.pririnor.nuonuo.data;

import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.BannerBean;
import com.pririnor.nuonuo.model.db.bean.BasicUserObject;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.repository.ICommunityRepository;
import com.pririnor.nuonuo.model.repository.impl.CommunityRepository;
import com.pririnor.nuonuo.presenter.impl.CommunityPresenter;
import com.pririnor.nuonuo.presenter.impl.FollowPresenter;
import com.pririnor.nuonuo.presenter.impl.PostDetailPresenter;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.interfaces.CommunityView;
import com.pririnor.nuonuo.ui.interfaces.ContactView;
import com.pririnor.nuonuo.ui.interfaces.PostDetailView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.pririnor.nuonuo.data.CatalogueTest.ids;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Posts and banners as cached, and follows and likes no screen shows. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDataTest {

    @Test
    public void aSearchLeavesTheCachedFirstPage() {
        CallRecorder view = new CallRecorder();
        CommunityPresenter presenter = new CommunityPresenter(view.as(CommunityView.class));
        presenter.subscribe();
        presenter.getPostRemote("北京", "$", 1);
        // The first page as shown, which is later compared with the cached read.
        List<String> first = ids(view.await("showData"), Post::getPostId);
        view.clear();
        // The search for 水光针 finds post 2 but not post 1.
        presenter.searchPost("北京", "水光针");
        List<String> found = ids(view.await("showData"), Post::getPostId);
        assertTrue(found.contains("2"));
        assertFalse(found.contains("1"));
        view.clear();
        presenter.getPost();
        // After the search, reading the cache still gives the first page, in the same order.
        assertEquals(first, ids(view.await("showData"), Post::getPostId));
        presenter.unSubscribe();
    }

    @Test
    public void bannersAndTheRankedAds() {
        CallRecorder view = new CallRecorder(), ads = new CallRecorder();
        CommunityPresenter presenter = new CommunityPresenter(view.as(CommunityView.class));
        presenter.subscribe();
        presenter.getBannerRemote();
        // All six banners come back, and reading them from the cache gives the same count.
        assertEquals(asList("1", "2", "3", "4", "5", "6"), ids(view.await("initHeader"), BannerBean::getBannerId));
        view.clear();
        presenter.getBanner();
        assertEquals(6, view.<List<BannerBean>>await("initHeader").size());
        new CommunityRepository().getAd(ads.as(ICommunityRepository.GetBannerCallback.class));
        // The ads are banners 3 to 6 of the same set.
        assertEquals(asList("3", "4", "5", "6"), ids(ads.await("success"), BannerBean::getBannerId));
        presenter.unSubscribe();
    }

    /** My follow list's follow and unfollow, which its rows never offer twice; a like of a post that is gone. */
    @Test
    public void followsAndRefusalsNoScreenReaches() {
        TestNuoApplication.register(null);
        // The user id from the first registration is kept as the one to follow. The second
        // registration leaves a different user logged in to do the following.
        String idol = PreferencesUtil.getInstance().getUserId();
        TestNuoApplication.register(null);
        CallRecorder follows = new CallRecorder(), post = new CallRecorder();
        FollowPresenter follow = new FollowPresenter(follows.as(ContactView.class));
        follow.subscribe();
        follow.follow(idol);
        // The first follow succeeds, and the follow list then holds only that user.
        follows.await("showMessage:关注成功");
        assertEquals(asList(idol), ids(follows.await("showData"), BasicUserObject::getUserId));
        follow.follow(idol);
        // The same follow a second time is refused.
        follows.await("showMessage:关注失败");
        // User 10001 is not followed by this user, so the unfollow is refused.
        follow.unFollow("10001");
        follows.await("showMessage:取消关注失败");

        PostDetailPresenter detail = new PostDetailPresenter(post.as(PostDetailView.class));
        detail.subscribe();
        // Post 0 does not exist, so the like is refused with that message.
        detail.like("0");
        post.await("showMessage:帖子不存在!");
        detail.unSubscribe();
    }
}

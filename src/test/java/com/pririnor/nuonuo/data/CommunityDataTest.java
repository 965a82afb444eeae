package com.pririnor.nuonuo.data;

import com.pririnor.nuonuo.TestNuoApplication;
import com.pririnor.nuonuo.model.beans.BannerBean;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.beans.requests.PostRequest;
import com.pririnor.nuonuo.model.db.bean.BasicUserObject;
import com.pririnor.nuonuo.model.db.bean.Comment;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.repository.ICommunityRepository;
import com.pririnor.nuonuo.model.repository.impl.CommunityRepository;
import com.pririnor.nuonuo.presenter.impl.CommunityPresenter;
import com.pririnor.nuonuo.presenter.impl.FansPresenter;
import com.pririnor.nuonuo.presenter.impl.FollowPresenter;
import com.pririnor.nuonuo.presenter.impl.PostDetailPresenter;
import com.pririnor.nuonuo.presenter.impl.PostPresenter;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.interfaces.CommunityView;
import com.pririnor.nuonuo.ui.interfaces.ContactView;
import com.pririnor.nuonuo.ui.interfaces.PostDetailView;
import com.pririnor.nuonuo.ui.interfaces.PostView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import retrofit2.Callback;

import static com.pririnor.nuonuo.data.CatalogueTest.ids;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Posts, banners, post details and follows. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDataTest {

    @Test
    public void postPagesAndSearch() {
        Rec view = new Rec();
        CommunityPresenter presenter = new CommunityPresenter(view.as(CommunityView.class));
        presenter.subscribe();
        presenter.getPostRemote("北京", "$", 1);
        List<String> first = ids(view.await("showData"), Post::getPostId);
        view.clear();
        presenter.searchPost("北京", "水光针");
        List<String> found = ids(view.await("showData"), Post::getPostId);
        assertTrue(found.contains("2"));
        assertFalse(found.contains("1"));
        // A search leaves the cached first page as it was.
        view.clear();
        presenter.getPost();
        assertEquals(first, ids(view.await("showData"), Post::getPostId));
        presenter.getPostRemote("北京", "$", 2);
        assertEquals(2, view.<Page>arg("addData", 1).getIndex());
        presenter.unSubscribe();
    }

    @Test
    public void bannersAndTheRankedAds() {
        Rec view = new Rec(), ads = new Rec();
        CommunityPresenter presenter = new CommunityPresenter(view.as(CommunityView.class));
        presenter.subscribe();
        presenter.getBannerRemote();
        assertEquals(asList("1", "2", "3", "4", "5", "6"), ids(view.await("initHeader"), BannerBean::getBannerId));
        view.clear();
        presenter.getBanner();
        assertEquals(6, view.<List<BannerBean>>await("initHeader").size());
        new CommunityRepository().getAd(ads.as(ICommunityRepository.GetBannerCallback.class));
        assertEquals(asList("3", "4", "5", "6"), ids(ads.await("success"), BannerBean::getBannerId));
        presenter.unSubscribe();
    }

    @Test
    public void likeKeepsTheNewCountOnTheCachedPost() {
        Users.register(null);
        PostRequest request = new PostRequest();
        request.setContent("术后第一天");
        request.setCity("北京");
        Rec created = new Rec(), mine = new Rec(), view = new Rec();
        RequestFactory.getInstance().createPosts(request, created.as(Callback.class));
        created.await("onResponse");
        PostPresenter posts = new PostPresenter(mine.as(PostView.class));
        posts.subscribe();
        posts.getMyPost(1);
        String id = mine.<List<Post>>await("showData").get(0).getPostId();
        PostDetailPresenter presenter = new PostDetailPresenter(view.as(PostDetailView.class));
        presenter.subscribe();
        presenter.like(id);
        view.await("showLike");
        presenter.getPost(id);
        Post post = view.await("showData");
        assertTrue(post.isLiked());
        assertEquals(1, post.getLikeCount());
        presenter.like(id);
        view.await("showMessage:您已赞过此帖子.");
        presenter.like("0");
        view.await("showMessage:帖子不存在!");
        presenter.unSubscribe();
    }

    @Test
    public void postShareReportAndComments() {
        TestNuoApplication.login("13800000003");
        Rec view = new Rec();
        PostDetailPresenter presenter = new PostDetailPresenter(view.as(PostDetailView.class));
        presenter.subscribe();
        presenter.getPostShareUrl("1");
        assertTrue(view.<String>await("showShareBoard").contains("/app/user/h5/post/1"));
        presenter.report("1");
        view.await("showMessage:举报帖子成功");
        presenter.getComment("1", 1);
        assertEquals("效果好自然！", view.<List<Comment>>await("addData").get(0).getContent());
        presenter.unSubscribe();
    }

    @Test
    public void followsShowInTheContactListsByType() {
        String idolPhone = Users.register(null);
        String idol = PreferencesUtil.getInstance().getUserId();
        Users.register(null);
        String fanId = PreferencesUtil.getInstance().getUserId();
        Rec follows = new Rec(), posts = new Rec(), fans = new Rec();
        FollowPresenter follow = new FollowPresenter(follows.as(ContactView.class));
        follow.subscribe();
        follow.follow(idol);
        follows.await("showMessage:关注成功");
        assertEquals(asList(idol), ids(follows.await("showData"), BasicUserObject::getUserId));
        follow.follow(idol);
        follows.await("showMessage:关注失败");
        follow.unFollow("10001");
        follows.await("showMessage:取消关注失败");
        PostPresenter post = new PostPresenter(posts.as(PostView.class));
        post.subscribe();
        post.follow("10001");
        posts.await("showFollow");
        post.unFollow("10001");
        posts.await("showUnFollow");

        TestNuoApplication.login(idolPhone);
        FansPresenter presenter = new FansPresenter(fans.as(ContactView.class));
        presenter.subscribe();
        presenter.getFans(1);
        List<BasicUserObject> list = fans.await("showData");
        assertEquals(asList(fanId), ids(list, BasicUserObject::getUserId));
        assertFalse(list.get(0).isFollowed());
        fans.clear();
        presenter.follow(fanId);
        assertTrue(fans.<List<BasicUserObject>>await("showData").get(0).isFollowed());
        fans.clear();
        presenter.unFollow(fanId);
        assertFalse(fans.<List<BasicUserObject>>await("showData").get(0).isFollowed());
    }
}

/*
 * Supplies community content as banners, ads and posts. The plain getters use callbacks with only
 * a success method and no Page. The Remote and search calls take filters such as city and
 * keywords, return a Page, and can report an error code.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.BannerBean;
import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Post;

import java.util.List;

public interface ICommunityRepository extends BaseRepository
{
    void getBanner(GetBannerCallback callback);

    /**
     * Ads reuse GetBannerCallback, so they arrive as a BannerBean list.
     */
    void getAd(GetBannerCallback callback);

    void getBannerRemote(GetBannerRemoteCallback callback);

    void getPost(GetPostCallback callback);

    void getPostRemote(String city, String keywords, int forPage, GetPostRemoteCallback callback);

    /**
     * Takes no page number, yet reports through the paged GetPostRemoteCallback.
     */
    void searchPost(String city, String keywords, GetPostRemoteCallback callback);

    /**
     * With no error method, a caller of getPost is never told about a failure.
     */
    interface GetPostCallback
    {
        void success(List<Post> posts);
    }

    interface GetPostRemoteCallback
    {
        void success(List<Post> posts, Page pages);
        void error(int code);
    }

    interface GetBannerCallback
    {
        void success(List<BannerBean> bannerList);
    }

    interface GetBannerRemoteCallback
    {
        void success(List<BannerBean> bannerList);
        void error(int code);
    }
}

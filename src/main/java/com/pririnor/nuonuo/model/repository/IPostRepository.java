/*
 * Pages through posts, either with no user id (getMyPost) or for a given userId, and follows or
 * unfollows a user by id.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.Post;

import java.util.List;

public interface IPostRepository extends BaseRepository
{
    /**
     * Both post queries share GetPostCallback and take a page number.
     */
    void getMyPost(int forPage,GetPostCallback callback);

    void getUserPost(String userId, int forPage, GetPostCallback callback);

    void follow(String userId,FollowCallback callback);

    void unFollow(String userId, FollowCallback callback);

    interface GetPostCallback
    {
        void success(List<Post> posts, Page page);
        void error(int code);
    }

    /**
     * This is separate from the FollowCallback types in IFansRepository and IFollowRepository,
     * even though the shape is the same.
     */
    interface FollowCallback {
        void success();
        void error(int code);
    }
}

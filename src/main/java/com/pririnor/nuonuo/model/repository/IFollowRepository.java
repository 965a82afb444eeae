/*
 * Works like IFansRepository for followed users: it pages through BasicUserObject records and can
 * follow or unfollow by user id.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.BasicUserObject;

import java.util.List;

public interface IFollowRepository extends BaseRepository
{
    /**
     * forPage picks the page to load, and the matching Page is passed to success together with the
     * list.
     */
    void getFollow(int forPage,GetFollowCallback callback);

    void follow(String userId,FollowCallback callback);

    void unFollow(String userId,FollowCallback callback);

    interface GetFollowCallback {
        void success(List<BasicUserObject> users, Page pages);
        void error(int code);
    }

    interface FollowCallback {
        void success();
        void error(int code);
    }
}

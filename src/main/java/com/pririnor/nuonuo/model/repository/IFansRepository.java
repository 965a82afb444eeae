/*
 * Loads a page of fans as BasicUserObject records and follows or unfollows a user by id.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.Page;
import com.pririnor.nuonuo.model.db.bean.BasicUserObject;

import java.util.List;

public interface IFansRepository extends BaseRepository
{
    void getFans(int forPage,GetFansCallback callback);

    void follow(String userId,FollowCallback callback);

    /**
     * unFollow shares FollowCallback with follow, so the callback alone does not say which action
     * succeeded.
     */
    void unFollow(String userId,FollowCallback callback);

    interface GetFansCallback {
        void success(List<BasicUserObject> users, Page pages);
        void error(int code);
    }

    /**
     * This is a distinct type from the identically shaped FollowCallback in IFollowRepository and
     * IPostRepository.
     */
    interface FollowCallback {
        void success();
        void error(int code);
    }
}

/*
 * Reads the user's Profile and submits an UpdateUserInfoRequest, each through its own callback.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.model.db.bean.Profile;

public interface IUserInfoRepository extends BaseRepository
{
    /**
     * 获取用户信息
     */
    void getData(GetInfoCallback callback);

    /**
     * 更新用户信息
     * @param request
     */
    void update(UpdateUserInfoRequest request, UpdateCallback callback);

    interface GetInfoCallback{
        /**
         * The success method here is spelled Success with a capital S, and implementers must match
         * that exact name.
         */
        void Success(Profile profile);
        void error(int code);
    }

    interface UpdateCallback{
        /**
         * An update returns no data on success.
         */
        void success();
        void error(int code);
    }
}

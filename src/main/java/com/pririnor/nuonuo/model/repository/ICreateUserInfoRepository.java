/*
 * Submits an UpdateUserInfoRequest to create user info and reports either success or an error
 * code.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;

public interface ICreateUserInfoRepository extends BaseRepository
{
    void createInfo(UpdateUserInfoRequest request, CreateUserInfoCallback callback);

    interface CreateUserInfoCallback
    {
        void success();
        void error(int code);
    }
}

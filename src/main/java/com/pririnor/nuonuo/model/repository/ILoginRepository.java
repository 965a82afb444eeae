/*
 * Submits a LoginRequest. Success delivers no data, and failure delivers only a code.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.requests.LoginRequest;

public interface ILoginRepository extends BaseRepository
{
    void login(LoginRequest request, LoginCallback callback);

    interface LoginCallback
    {
        void success();

        void error(int code);
    }
}

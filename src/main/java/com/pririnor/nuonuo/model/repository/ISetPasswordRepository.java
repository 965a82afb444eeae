/*
 * Submits a SetPwdRequest and reports success or an error code.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;

public interface ISetPasswordRepository extends BaseRepository
{
    void setPassword(SetPwdRequest request, SetPasswordCallback callback);

    interface SetPasswordCallback {
        void success();
        void error(int code);
    }
}

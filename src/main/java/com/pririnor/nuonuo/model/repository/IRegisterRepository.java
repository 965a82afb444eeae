/*
 * Registers an account from a RegisterRequest and requests verification codes with a
 * GetVerifyCodeRequest, reporting success or an error code for each.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;

public interface IRegisterRepository extends BaseRepository
{
    void register(RegisterRequest request, RegisterCallback callback);

    void getVerifyCode(GetVerifyCodeRequest request, GetVerifyCodeCallback callback);

    /**
     * Uses the same request type as IForgetPasswordRepository.getVerifyCode, but this callback is
     * a separate type.
     */
    interface GetVerifyCodeCallback {
        void success();
        void error(int code);
    }


    interface RegisterCallback {
        void success();
        void error(int code);
    }
}

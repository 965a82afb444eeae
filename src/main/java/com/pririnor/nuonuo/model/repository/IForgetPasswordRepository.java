/*
 * Handles password recovery through two calls, one that requests a verification code and one that
 * resets the password. Each call reports success or an error code through its own callback.
 */
package com.pririnor.nuonuo.model.repository;

import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.ResetPwdRequest;

public interface IForgetPasswordRepository extends BaseRepository
{
    /**
     * 获取验证码
     * @param request
     */
    void getVerifyCode(GetVerifyCodeRequest request, GetVerifyCodeCallback callback);

    /**
     * 重置密码
     * @param request
     */
    void reset(ResetPwdRequest request, ResetPasswordCallback callback);

    /**
     * The two callbacks have the same shape, but they are separate types and cannot be swapped.
     */
    interface GetVerifyCodeCallback{
        void success();
        void error(int code);
    }

    interface ResetPasswordCallback{
        void success();
        void error(int code);
    }

}

/*
 * Presenter contract for password recovery: requesting a verify code and resetting the password,
 * each driven by its own request bean.
 */
package com.pririnor.nuonuo.presenter;

import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.ResetPwdRequest;

public interface IForgetPasswordPresenter extends BasePresenter{
    void getVerifyCode(GetVerifyCodeRequest request);
    void reset(ResetPwdRequest request);
}

/*
 * Drives the password reset screen. reset() shows progress and sends a ResetPwdRequest, and
 * getVerifyCode() asks for a verification code. Each reply returns through a callback built in
 * subscribe(), which maps it onto a RegisterView action or message. The callbacks are null until
 * subscribe() runs and again after unSubscribe(), so a request made outside that window hands the
 * repository a null callback.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.ResetPwdRequest;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IForgetPasswordRepository;
import com.pririnor.nuonuo.model.repository.impl.ForgetPasswordRepository;
import com.pririnor.nuonuo.presenter.IForgetPasswordPresenter;
import com.pririnor.nuonuo.ui.interfaces.RegisterView;

public class ForgetPasswordPresenter implements IForgetPasswordPresenter {
    private RegisterView view;
    private IForgetPasswordRepository repository;

    private IForgetPasswordRepository.ResetPasswordCallback callback;
    private IForgetPasswordRepository.GetVerifyCodeCallback codeCallback;

    public ForgetPasswordPresenter(RegisterView view) {
        this.view = view;
        repository = new ForgetPasswordRepository();
    }

    @Override
    public void reset(ResetPwdRequest resetPwdRequest) {
        view.showProgress();
        repository.reset(resetPwdRequest, callback);
    }

    @Override
    public void getVerifyCode(GetVerifyCodeRequest request) {
        repository.getVerifyCode(request, codeCallback);
    }

    @Override
    public void subscribe() {
        callback = new IForgetPasswordRepository.ResetPasswordCallback() {
            @Override
            public void success() {
                view.hideProgress();
                // On success, progress is hidden first and then navigate() moves the user on.
                view.navigate();
            }

            @Override
            public void error(int code) {
                view.hideProgress();
                // Codes are tested in order. An invalid token goes to invalid(); the password,
                // account and verification-code errors each get a message; code 0 shows a request
                // timeout. Any other code only hides progress and shows no message.
                if(code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                } else if(code == ResponseConfig.USER_PASSWORD_ERROR_CODE) {
                    view.showMessage("密码错误!");
                } else if(code == ResponseConfig.USER_ACCOUNT_PASSWORD_ERROR_CODE) {
                    view.showMessage("账号或密码错误!");
                } else if(code == ResponseConfig.COMMON_SECURITYCODE_ERROR_CODE) {
                    view.showMessage("验证码错误!");
                } else if(code == 0) {
                    view.showMessage("请求超时!");
                }
            }
        };

        codeCallback = new IForgetPasswordRepository.GetVerifyCodeCallback() {
            @Override
            public void success() {
                // A successful request only tells the user that the code has been sent.
                view.showMessage("验证码已发送");
            }

            @Override
            public void error(int code) {
                // Errors hide progress, then map an invalid token to invalid() and the
                // fetch-failure and already-registered codes to messages. Other codes show
                // nothing.
                view.hideProgress();
                if(code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    view.invalid();
                } else if(code == ResponseConfig.COMMON_GET_SECURITYCODE_FAILURE_CODE) {
                    view.showMessage("获取验证码失败，请稍后重试!");
                } else if(code == ResponseConfig.USER_MOBILE_REGISTERED_CODE) {
                    view.showMessage("手机号码已注册!");
                }
            }
        };
    }

    @Override
    public void unSubscribe() {
        // Clearing both callbacks drops their references to the view; any later request passes
        // null callbacks.
        codeCallback = null;
        callback = null;
    }
}

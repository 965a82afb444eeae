/*
 * Drives a registration screen: register shows a progress indicator and sends the request,
 * getVerifyCode asks for a verification code, and both hand the repository the callbacks that
 * subscribe creates and unSubscribe clears. Each server error code is turned into a view message
 * or an invalid-session call. After a successful registration, a background thread also creates a
 * Hyphenate chat account named by the stored user id, with the MD5 of that id as its password.
 */
package com.pririnor.nuonuo.presenter.impl;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IRegisterRepository;
import com.pririnor.nuonuo.model.repository.impl.RegisterRepository;
import com.pririnor.nuonuo.presenter.IRegisterPresenter;
import com.pririnor.nuonuo.tools.MD5;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.interfaces.RegisterView;

public class RegisterPresenter implements IRegisterPresenter {
    RegisterView registerView;
    private IRegisterRepository registerRepository;
    private IRegisterRepository.RegisterCallback registerCallback;
    private IRegisterRepository.GetVerifyCodeCallback getVerifyCodeCallback;
    public RegisterPresenter(RegisterView registerView) {
        this.registerView = registerView;
        registerRepository = new RegisterRepository();
    }
    @Override
    public void register(RegisterRequest registerRequest) {
        // Progress shown here is hidden in both registerCallback outcomes, so every finished
        // request clears it.
        registerView.showProgress();
        registerRepository.register(registerRequest, registerCallback);
    }

    @Override
    public void getVerifyCode(GetVerifyCodeRequest getVerifyCodeRequest) {
        registerRepository.getVerifyCode(getVerifyCodeRequest, getVerifyCodeCallback);
    }

    @Override
    public void subscribe() {
        registerRepository.onBind();

        registerCallback = new IRegisterRepository.RegisterCallback() {
            @Override
            public void success() {
                // The view navigates before the chat account exists; a failure while creating it
                // reaches only the stack trace, and the view is not told.
                registerView.hideProgress();
                registerView.navigate();
                System.out.println(PreferencesUtil.getInstance().getUserId());
                // createAccount runs on its own thread so this callback returns without waiting
                // for the account call to finish.
                new Thread(() -> {
                    try {
                        EMClient.getInstance().createAccount(PreferencesUtil.getInstance().getUserId(), MD5.GetMD5Code(PreferencesUtil.getInstance().getUserId()));
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }).start();
            }

            @Override
            public void error(int code) {
                registerView.hideProgress();
                // Codes are checked in this order; code 0 is shown as a request timeout, and a
                // code matching none of the branches hides progress but shows no message.
                if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    registerView.invalid();
                } else if (code == ResponseConfig.COMMON_SECURITYCODE_ERROR_CODE) {
                    registerView.showMessage("验证码错误");
                } else if(code == ResponseConfig.USER_MOBILE_REGISTERED_CODE) {
                    registerView.showMessage("手机号码已注册");
                } else if(code == ResponseConfig.COMMON_MOBILE_ERROR_CODE) {
                    registerView.showMessage("手机号码错误");
                } else if(code == ResponseConfig.REFERRAL_CODE_NONENTITY_CODE) {
                    registerView.showMessage("推荐码不存在");
                } else if(code == 0) {
                    registerView.showMessage("请求超时!");
                }
            }
        };

        getVerifyCodeCallback = new IRegisterRepository.GetVerifyCodeCallback() {
            @Override
            public void success() {
                registerView.showMessage("验证码已发送");
            }

            @Override
            public void error(int code) {
                // Same mapping as for registration errors, but with the code-sending failure case
                // in place of the wrong-code and referral cases; unmatched codes show nothing.
                if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    registerView.invalid();
                } else if (code == ResponseConfig.COMMON_GET_SECURITYCODE_FAILURE_CODE) {
                    registerView.showMessage("获取验证码失败，请稍后重试");
                } else if(code == ResponseConfig.USER_MOBILE_REGISTERED_CODE) {
                    registerView.showMessage("手机号码已注册");
                } else if(code == ResponseConfig.COMMON_MOBILE_ERROR_CODE) {
                    registerView.showMessage("手机号码错误");
                }
            }
        };
    }

    @Override
    public void unSubscribe() {
        registerRepository.onUnBind();

        registerCallback = null;
        getVerifyCodeCallback = null;
    }
}

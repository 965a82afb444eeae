/*
 * Handles sign-in. login() shows progress and passes the LoginRequest to a LoginRepository, and
 * the callback made in subscribe() turns the reply into LoginView updates. On success it navigates
 * on and then signs into the chat server through EMClient, using the user id stored in
 * PreferencesUtil; once that succeeds, it loads all groups and conversations. Errors are mapped by
 * code to invalid() or a message. subscribe() must create the callback before login() is called,
 * and unSubscribe() clears it.
 */
package com.pririnor.nuonuo.presenter.impl;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.pririnor.nuonuo.model.beans.requests.LoginRequest;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.ILoginRepository;
import com.pririnor.nuonuo.model.repository.impl.LoginRepository;
import com.pririnor.nuonuo.presenter.ILoginPresenter;
import com.pririnor.nuonuo.tools.MD5;
import com.pririnor.nuonuo.tools.PreferencesUtil;
import com.pririnor.nuonuo.ui.interfaces.LoginView;

public class LoginPresenter implements ILoginPresenter {

    private LoginView loginView;
    private ILoginRepository loginRepository;

    private ILoginRepository.LoginCallback callback;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
        loginRepository = new LoginRepository();
    }

    @Override
    public void login(LoginRequest loginRequest) {
        loginView.showProgress();
        loginRepository.login(loginRequest, callback);
    }

    @Override
    public void subscribe() {
        callback = new ILoginRepository.LoginCallback() {
            @Override
            public void success() {
                loginView.hideProgress();
                // Navigation is called before the chat login starts, so the screen change does not
                // depend on the chat result.
                loginView.navigate();
                //聊天服务器
                EMClient.getInstance().login(PreferencesUtil.getInstance().getUserId(), MD5.GetMD5Code(PreferencesUtil.getInstance().getUserId()),new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        // Groups and conversations are loaded only after the chat login succeeds.
                        // The chat login uses the app user id, and passes that id's MD5 hash as
                        // the second argument.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        Log.d("main", "登录聊天服务器成功！");
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    // Chat login progress and errors are ignored and do not change the app login
                    // result.
                    @Override
                    public void onError(int code, String message) {
                    }
                });
            }

            @Override
            public void error(int code) {
                loginView.hideProgress();
                // Codes are checked in order: invalid token, wrong password, wrong account or
                // password, unknown account, then code 0 for a timeout. Any other code only hides
                // progress.
                if(code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                    loginView.invalid();
                } else if(code == ResponseConfig.USER_PASSWORD_ERROR_CODE) {
                    loginView.showMessage("密码错误!");
                } else if(code == ResponseConfig.USER_ACCOUNT_PASSWORD_ERROR_CODE) {
                    loginView.showMessage("账号或密码错误!");
                } else if(code == ResponseConfig.COMMON_ACCOUNT_NONENTITY_CODE) {
                    loginView.showMessage("账号不存在!");
                } else if(code == 0) {
                    loginView.showMessage("请求超时!");
                }
            }
        };
    }

    @Override
    public void unSubscribe() {
        callback = null;
    }
}

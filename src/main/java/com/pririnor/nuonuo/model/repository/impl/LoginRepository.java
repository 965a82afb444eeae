/*
 * Sends the login request through RequestFactory. When the body status equals REQ_SUCCESS_CODE, it
 * records the session in PreferencesUtil before telling the callback. Failures report the HTTP
 * code, the body status code, or 0 when no response arrived. The class keeps no state, so its bind
 * hooks are empty.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.requests.LoginRequest;
import com.pririnor.nuonuo.model.beans.responses.LoginResponse;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.ILoginRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录模型仓库
 */

public class LoginRepository implements ILoginRepository {
    @Override
    public void login(final LoginRequest loginRequest, final LoginCallback callback) {

        // loginRequest is final so the callback can read the phone and password that were sent.
        RequestFactory.getInstance().login(loginRequest, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Log.e("login", call.request().url().toString());
                Log.e("login", response.message());
                Log.e("login", response.code() + "");

                if (response.isSuccessful()) {

                    LoginResponse loginResponse = response.body();
                    int code = loginResponse.getStatusCode();
                    
                    System.out.println(code + "");

                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {

                        // The user id and token come from the response, and the phone and password
                        // from the request. All are written before success is signalled, so the
                        // success handler can already read them. setKey is given the password as
                        // well.
                        PreferencesUtil.getInstance().setUserId(loginResponse.getUserId());
                        PreferencesUtil.getInstance().setToken(loginResponse.getToken());
                        PreferencesUtil.getInstance().setPhone(loginRequest.getPhone());
                        PreferencesUtil.getInstance().setPassword(loginRequest.getPassword());
                        PreferencesUtil.getInstance().setKey(loginRequest.getPassword());
                        callback.success();
                    } else {
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // 0 marks a call that ended without any HTTP response.
                callback.error(0);
                call.cancel();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }


}

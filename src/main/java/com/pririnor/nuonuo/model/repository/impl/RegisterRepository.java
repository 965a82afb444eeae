/*
 * Handles sign-up and verification-code requests. On a success code, register saves the returned
 * user id and token, along with the phone number and verification code from the request, into
 * PreferencesUtil before telling the caller. getVerifyCode only reports success or an error code
 * and stores nothing. Neither method clears preferences on an invalid-token code; every
 * non-success body code simply goes to error.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.RegisterRequest;
import com.pririnor.nuonuo.model.beans.responses.RegisterResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IRegisterRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterRepository implements IRegisterRepository {

    /**
     * Holds no state, so there is nothing to set up or release.
     */
    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void register(RegisterRequest request, RegisterCallback callback) {
        RequestFactory.getInstance().register(request, new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                Log.e("register", call.request().url().toString());
                Log.e("register", "" + response.code());
                Log.e("register", response.message());
                if(response.isSuccessful()) {
                    RegisterResponse registerResponse = response.body();
                    // Preferences are written only on the body's success code; an HTTP 2xx
                    // carrying any other code leaves them untouched.
                    if(registerResponse.getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        // All four values are stored before callback.success, so code run from
                        // success can already read the new user id and token.
                        PreferencesUtil.getInstance().setUserId(registerResponse.getUserId());
                        PreferencesUtil.getInstance().setToken(registerResponse.getToken());
                        PreferencesUtil.getInstance().setPhone(request.getPhone());
                        // The key preference is set from the verification code the caller
                        // supplied, not from anything in the response.
                        PreferencesUtil.getInstance().setKey(request.getVerifyCode());
                        callback.success();
                    } else {
                        // The error is reported before the server's status text is logged.
                        callback.error(registerResponse.getStatusCode());
                        Log.e("register", registerResponse.getStatusInfo());
                    }
                } else {
                    // A non-2xx reply, such as 404, reports error(404) without reading a body.
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
                // 0 means no HTTP reply arrived, for example because of a network error.
                callback.error(0);
            }
        });
    }

    @Override
    public void getVerifyCode(GetVerifyCodeRequest request, GetVerifyCodeCallback callback) {
        System.out.println("get verify code");
        // The request object is sent unchanged; this method only interprets the reply.
        RequestFactory.getInstance().getVerifyCode(request, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                System.out.println(call.request().url());
                Log.e("register", "" + response.code());
                if(response.isSuccessful()) {
                    StatusBean bean = response.body();
                    int statusCode = bean.getStatusCode();
                    if(statusCode == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success();
                    } else {
                        // Any body code other than the success code is returned as it is, with no
                        // token handling.
                        callback.error(statusCode);
                        Log.e("register", bean.getStatusInfo());
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }
}

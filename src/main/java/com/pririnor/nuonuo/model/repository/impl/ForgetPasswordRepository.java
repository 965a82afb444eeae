/*
 * Drives the password-reset flow: one call asks the server for a verification code, and reset
 * submits the new password. Each goes through an asynchronous RequestFactory call whose outcome is
 * passed to the caller's callback. A successful reset stores the phone and new password in
 * PreferencesUtil, filling the same fields LoginRepository sets after a login. Errors report the
 * HTTP code, the body status code, or 0 when no response arrived.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.requests.GetVerifyCodeRequest;
import com.pririnor.nuonuo.model.beans.requests.ResetPwdRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IForgetPasswordRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记密码模型层
 */

public class ForgetPasswordRepository implements IForgetPasswordRepository {


    @Override
    public void reset(final ResetPwdRequest resetPwdRequest, final ResetPasswordCallback callback) {
        // resetPwdRequest is final so the anonymous callback can read its phone and password when
        // the response arrives.
        RequestFactory.getInstance().resetPassword(resetPwdRequest, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("reset", call.request().url().toString());
                Log.e("reset", response.code() + "");
                Log.e("reset", response.message());


                // Only a 2xx response has its body status checked; any other response reports its
                // HTTP code.
                if (response.isSuccessful()) {
                    StatusBean bean = response.body();

                    int code = bean.getStatusCode();
                    System.out.println(bean.getStatusInfo());

                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {

                        // The phone and new password are saved only after REQ_SUCCESS_CODE, and
                        // before success is signalled. setKey is also given the password, matching
                        // the login flow.
                        PreferencesUtil.getInstance().setPhone(resetPwdRequest.getPhone());
                        PreferencesUtil.getInstance().setPassword(resetPwdRequest.getPassword());
                        PreferencesUtil.getInstance().setKey(resetPwdRequest.getPassword());

                        callback.success();
                    } else {
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                // The error goes out before the call is cancelled and the trace printed; 0 means
                // no response was received.
                callback.error(0);
                call.cancel();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void getVerifyCode(GetVerifyCodeRequest getVerifyCodeRequest, final GetVerifyCodeCallback callback) {

        System.out.println("get verify code");

        // Unlike reset, nothing is stored on success; the callback only learns whether the request
        // was accepted.
        RequestFactory.getInstance().getVerifyCode(getVerifyCodeRequest, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {

                System.out.println(call.request().url());
                Log.e("forget", response.code() + "");

                if (response.isSuccessful()) {

                    StatusBean bean = response.body();

                    int statusCode = bean.getStatusCode();

                    if (statusCode == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success();
                    } else {
                        // Reports the body's status code, then logs its status info for diagnosis.
                        callback.error(statusCode);
                        Log.e("register", bean.getStatusInfo());
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                callback.error(0);
                call.cancel();
                t.printStackTrace();
            }
        });
    }

    /**
     * The repository keeps no resources, so binding does nothing.
     */
    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }
}

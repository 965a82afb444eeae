/*
 * Sends a set-password request. When the body reports the success code, it saves the new password
 * into PreferencesUtil twice, as the password and as the key, before calling success. Non-2xx
 * replies report their HTTP code, failing body codes report that code, and a failed call reports
 * 0.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.requests.SetPwdRequest;
import com.pririnor.nuonuo.model.beans.responses.SetPwdResponse;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.ISetPasswordRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPasswordRepository implements ISetPasswordRepository {
    /**
     * Nothing is held, so there is nothing to open or close.
     */
    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void setPassword(SetPwdRequest request, SetPasswordCallback callback) {
        RequestFactory.getInstance().setPassword(request, new Callback<SetPwdResponse>() {
            @Override
            public void onResponse(Call<SetPwdResponse> call, Response<SetPwdResponse> response) {
                Log.e("set pwd", call.request().url().toString());
                Log.e("set pwd", "" + response.code());
                Log.e("set pwd", response.message());
                if(response.isSuccessful()) {
                    SetPwdResponse pwdResponse = response.body();
                    int statusCode = pwdResponse.getStatusCode();
                    if(statusCode == ResponseConfig.REQ_SUCCESS_CODE) {
                        // The stored values come from the request the caller built; nothing from
                        // the reply body is saved.
                        PreferencesUtil.getInstance().setPassword(request.getPassword());
                        // The key preference is overwritten with the password, replacing whatever
                        // value was stored there before.
                        PreferencesUtil.getInstance().setKey(request.getPassword());
                        callback.success();
                    } else {
                        // There is no invalid-token check here; every failing body code is
                        // returned unchanged.
                        callback.error(statusCode);
                        Log.e("set pwd", pwdResponse.getStatusInfo());
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<SetPwdResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }
}

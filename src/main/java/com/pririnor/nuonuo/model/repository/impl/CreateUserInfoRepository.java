/*
 * Sends a user-info update request through the shared request factory and reports completion to
 * the caller's callback. success takes no data and fires only when the HTTP status is 2xx and the
 * body's status code equals the success code. Otherwise error receives the body status code, the
 * raw HTTP status for a non-2xx reply, or 0 when no reply arrived. No status code clears stored
 * preferences here.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.ICreateUserInfoRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateUserInfoRepository implements ICreateUserInfoRepository {

    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void createInfo(UpdateUserInfoRequest request, final CreateUserInfoCallback callback) {
        RequestFactory.getInstance().updateUserInfo(request, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("create",call.request().url().toString());
                Log.e("create",response.code() +"");
                Log.e("create",response.message());
                if (response.isSuccessful()) {
                    StatusBean body = response.body();
                    int code = body.getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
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
                call.cancel();
                t.printStackTrace();
                // Code 0 stands for a failure with no HTTP reply, such as a lost connection or a
                // body that could not be parsed.
                callback.error(0);
            }
        });
    }
}

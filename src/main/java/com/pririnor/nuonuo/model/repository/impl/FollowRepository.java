/*
 * Wraps the contact and follow endpoints of RequestFactory for the list of users being followed.
 * Each asynchronous response becomes a success or error call on the caller's callback. HTTP
 * failures report the HTTP code, a body status other than REQ_SUCCESS_CODE reports that status,
 * and a call that never got a response reports 0. A COMMON_TOKEN_INVALID_CODE status first clears
 * PreferencesUtil. Nothing is cached or stored, so the bind hooks are empty.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.ContactResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IFollowRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我所关注的
 */

public class FollowRepository implements IFollowRepository {
    @Override
    public void getFollow(int page, final GetFollowCallback callback) {

        // Passes 2 as the first argument to getContacts, where FansRepository.getFans passes 1;
        // the page is sent unchanged.
        RequestFactory.getInstance().getContacts(2, page, new Callback<ContactResponse>() {
            @Override
            public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {
                Log.e("follow", call.request().url().toString());
                Log.e("follow", response.message());
                Log.e("follow", response.code() + "");

                // A 2xx response is required before the body's own status code is read; otherwise
                // only the HTTP code is reported.
                if (response.isSuccessful()) {
                    int code = response.body().getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success(response.body().getContacts(), response.body().getPage());
                    } else {
                        // Clearing preferences happens before callback.error, so the error handler
                        // runs with the stored values already gone.
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE)
                            PreferencesUtil.getInstance().clear();
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<ContactResponse> call, Throwable t) {

                call.cancel();
                t.printStackTrace();
                // 0 stands for a call that ended with no HTTP response.
                callback.error(0);
            }
        });
    }

    @Override
    public void follow(String userId, final FollowCallback callback) {
        // The success callback takes no arguments; callers learn only that the server accepted the
        // follow.
        RequestFactory.getInstance().follow(userId, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("follow", call.request().url().toString());
                Log.e("follow", response.message());
                Log.e("follow", response.code() + "");

                if (response.isSuccessful()) {
                    int code = response.body().getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success();
                    } else {
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE)
                            PreferencesUtil.getInstance().clear();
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
                callback.error(0);
            }
        });
    }

    @Override
    public void unFollow(String userId, final FollowCallback callback) {
        // Same flow as follow, calling RequestFactory.unFollow instead.
        RequestFactory.getInstance().unFollow(userId, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("follow", call.request().url().toString());
                Log.e("follow", response.message());
                Log.e("follow", response.code() + "");

                if (response.isSuccessful()) {
                    int code = response.body().getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success();
                    } else {
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE)
                            PreferencesUtil.getInstance().clear();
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
                callback.error(0);
            }
        });
    }

    /**
     * No Realm or other resource to open for this repository.
     */
    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }
}

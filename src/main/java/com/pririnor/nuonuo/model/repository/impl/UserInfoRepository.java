/*
 * Loads and updates the user profile. getData fetches the profile, hands it to the caller, then
 * replaces every cached Profile in Realm with it. update sends the changed fields and, on success,
 * edits the first cached Profile in place with the same values, so it relies on getData having
 * cached one. On an invalid-token body code, either path clears PreferencesUtil before reporting
 * the error.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.requests.UpdateUserInfoRequest;
import com.pririnor.nuonuo.model.beans.responses.GetProfileResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Profile;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IUserInfoRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoRepository implements IUserInfoRepository {
    /**
     * Opened in onBind and closed in onUnBind; the methods below do not read it, because their
     * Realm work goes through RealmWrapper.operate.
     */
    private Realm realm;

    @Override
    public void onBind() {
        // onUnBind closes this instance, so the two calls must be paired.
        realm = RealmWrapper.realm();
    }

    @Override
    public void onUnBind() {
        realm.close();
    }

    @Override
    public void getData(GetInfoCallback callback) {
        RequestFactory.getInstance().getProfile(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                Log.e("user info", call.request().url().toString());
                Log.e("user info", response.message());
                Log.e("user info", "" + response.code());
                if(response.isSuccessful()) {
                    GetProfileResponse profileResponse = response.body();
                    int statusCode = profileResponse.getStatusCode();
                    System.out.println("" + statusCode);
                    if(statusCode == ResponseConfig.REQ_SUCCESS_CODE) {
                        // The caller gets the profile object from the response before it is
                        // cached.
                        callback.Success(profileResponse.getProfile());
                        RealmWrapper.operate(realm -> {
                            // All Profile rows are cleared before the copy, which leaves only the
                            // fetched profile in the cache even if its key changed since the last
                            // fetch.
                            realm.where(Profile.class).findAll().deleteAllFromRealm();
                            realm.copyToRealmOrUpdate(profileResponse.getProfile());
                        });
                    } else {
                        if(statusCode == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(statusCode);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void update(UpdateUserInfoRequest request, UpdateCallback callback) {
        // The request carries the avatar, recommend code, birthday, gender and nickname; the reply
        // is read only for its status.
        RequestFactory.getInstance().updateUserInfo(request, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("user info", call.request().url().toString());
                Log.e("user info", response.message());
                Log.e("user info", "" + response.code());
                if(response.isSuccessful()) {
                    StatusBean statusBean = response.body();
                    int statusCode = statusBean.getStatusCode();
                    if(statusCode == ResponseConfig.REQ_SUCCESS_CODE) {
                        // success fires before the cached Profile is edited.
                        callback.success();
                        RealmWrapper.operate(realm -> {
                            // findFirst picks the Profile that getData left in the cache, and the
                            // edits below are made on that managed object inside the operate
                            // block.
                            Profile profile = realm.where(Profile.class).findFirst();
                            // All five fields are set from the request, whatever their cached
                            // values were.
                            profile.setAvatar(request.getAvatar());
                            profile.setRecommendCode(request.getRecommendCode());
                            profile.setBirthday(request.getBirthday());
                            profile.setGender(request.getGender());
                            profile.setNickname(request.getNickname());
                        });
                    } else {
                        if (statusCode == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(statusCode);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                // 0 marks a call that produced no HTTP reply.
                callback.error(0);
            }
        });
    }
}

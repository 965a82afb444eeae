/*
 * Fetches the signed-in user's profile, credit, recommendation list and identity data over the
 * network and reports each result through a callback the caller supplies. Only the profile is also
 * written to Realm. Every request maps its result the same way. A 2xx answer whose body status
 * equals REQ_SUCCESS_CODE goes to success. Any other body status goes to error with that status. A
 * non-2xx answer goes to error with the HTTP code, and a transport failure goes to error(0).
 * onBind must run before onUnBind, which closes the instance that onBind opened.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.AgentResponse;
import com.pririnor.nuonuo.model.beans.responses.CreditResponse;
import com.pririnor.nuonuo.model.beans.responses.GetProfileResponse;
import com.pririnor.nuonuo.model.beans.responses.IdentifierResponse;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IMeRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeRepository implements IMeRepository {
    /**
     * Set in onBind and closed in onUnBind. The profile write in initData goes through the Realm
     * passed into the RealmWrapper.operate lambda, whose parameter shadows this field.
     */
    private Realm realm;

    @Override
    public void initData(GetProfileCallback callback) {
        // Unlike getCredit, getRecommend and getAuth, a token-invalid status here only reaches
        // callback.error; preferences are not cleared.
        RequestFactory.getInstance().getProfile(new Callback<GetProfileResponse>() {
            @Override
            public void onResponse(Call<GetProfileResponse> call, Response<GetProfileResponse> response) {
                Log.e("user info", call.request().url().toString());
                Log.e("user info", response.message());
                Log.e("user info", response.code() + "");
                if (response.isSuccessful()) {
                    GetProfileResponse getProfileResponse = response.body();
                    int code = getProfileResponse.getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        // success receives the profile before the write below runs, so a caller
                        // that reads Realm from inside success may still see the previous copy.
                        callback.success(getProfileResponse.getProfile());
                        RealmWrapper.operate(realm -> {
                            // copyToRealmOrUpdate keeps one row per primary key, so a second fetch
                            // replaces the stored profile instead of adding another.
                            realm.copyToRealmOrUpdate(getProfileResponse.getProfile());
                        });
                    } else {
                        callback.error(code);
                    }

                } else {
                    // A non-2xx answer passes its HTTP status (for example 500) as the error code,
                    // so HTTP codes and server status codes share one integer space.
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<GetProfileResponse> call, Throwable t) {
                // Reached when no usable response exists, for example a timeout or a body that
                // cannot be parsed; error code 0 marks this case apart from any HTTP status.
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void getCredit(GetCreditCallback creditCallback) {
        RequestFactory.getInstance().getCredit(new Callback<CreditResponse>() {
            @Override
            public void onResponse(Call<CreditResponse> call, Response<CreditResponse> response) {
                Log.e("credit", call.request().url().toString());
                Log.e("credit", response.message());
                Log.e("credit", response.code() + "");
                if (response.isSuccessful()) {
                    CreditResponse creditResponse = response.body();
                    if (creditResponse.getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        creditCallback.success(creditResponse.getCredit());
                    } else {
                        int code = creditResponse.getStatusCode();
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            // A token-invalid status wipes every stored preference before error is
                            // reported, so the callback already sees the cleared preferences.
                            PreferencesUtil.getInstance().clear();
                        }
                        creditCallback.error(code);
                    }
                } else {
                    creditCallback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<CreditResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                creditCallback.error(0);
            }
        });
    }

    @Override
    public void getRecommend(GetRecommendCallback callback) {
        // Unlike the other requests, each callback use in this one is guarded, so it may be called
        // with a null callback and the request still runs.
        RequestFactory.getInstance().getRecommend(1, new Callback<AgentResponse>() {
            @Override
            public void onResponse(Call<AgentResponse> call, Response<AgentResponse> response) {
                if (response.isSuccessful()) {
                    int code = response.body().getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        if (callback != null) {
                            // success receives the body's distributions list unchanged.
                            callback.success(response.body().getDistributions());
                        }
                    } else {
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        if (callback != null) {
                            callback.error(code);
                        }
                    }
                } else if (callback != null) {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<AgentResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                if (callback != null) {
                    callback.error(0);
                }
            }
        });
    }

    @Override
    public void getAuth(GetAuthCallback authCallback) {
        RequestFactory.getInstance().getAuth(new Callback<IdentifierResponse>() {
            @Override
            public void onResponse(Call<IdentifierResponse> call, Response<IdentifierResponse> response) {
                Log.e("real info", call.request().url().toString());
                Log.e("real info", response.message());
                Log.e("real info", response.code() + "");
                if (response.isSuccessful()) {
                    IdentifierResponse identifierResponse = response.body();
                    if (identifierResponse.getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        // success receives the identifier object taken from the body.
                        authCallback.success(identifierResponse.getIdentifier());
                    } else {
                        int code = identifierResponse.getStatusCode();
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        authCallback.error(code);
                    }
                } else {
                    authCallback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<IdentifierResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                authCallback.error(0);
            }
        });
    }

    @Override
    public void onBind() {
        // Must run before onUnBind, which closes this instance.
        realm = RealmWrapper.realm();
    }

    @Override
    public void onUnBind() {
        realm.close();
    }
}

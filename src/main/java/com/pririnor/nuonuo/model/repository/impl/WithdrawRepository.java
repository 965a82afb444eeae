/*
 * Wraps three server calls made through RequestFactory: submitting a withdrawal, reading the
 * wallet and reading the identifier. Each turns its reply into a callback in the same way. On an
 * HTTP success the status code inside the body decides the path: the success code delivers the
 * payload, an invalid-token code clears PreferencesUtil before error is reported, and any other
 * code goes straight to error. HTTP failures report the HTTP status, and transport failures report
 * 0. Only withdraw also passes a message string with its errors. onBind and onUnBind are empty, so
 * no state is held.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.requests.WithdrawRequest;
import com.pririnor.nuonuo.model.beans.responses.IdentifierResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.beans.responses.WalletResponse;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IWithdrawRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawRepository implements IWithdrawRepository {
    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void withdraw(WithdrawRequest request, final WithdrawCallback callback) {
        // The result is not returned here; it arrives later through callback as either success or
        // error.
        RequestFactory.getInstance().withdrawal(request, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("withdraw",call.request().url().toString());
                Log.e("withdraw", response.message());
                Log.e("withdraw", response.code() + "");
                if (response.isSuccessful()) {
                    StatusBean statusBean = response.body();
                    int code = statusBean.getStatusCode();
                    System.out.println(statusBean.getStatusInfo());
                    // A 200 HTTP reply can still carry a failing status code in its body, so only
                    // the success code counts as success.
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success();
                    } else {
                        // The order matters: everything PreferencesUtil stores is already cleared
                        // by the time the caller's error handler runs.
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(code, statusBean.getStatusInfo());
                        Log.e("withdrawal : ", statusBean.getStatusInfo());
                    }
                } else {
                    // HTTP failures pass the status and its reason phrase, e.g. 404 with the
                    // server's message, instead of the body's status info.
                    callback.error(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                // Transport failures report code 0 with the exception message, which can be null
                // for some Throwables.
                callback.error(0, t.getMessage());
                call.cancel();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void getWallet(final GetWalletCallback callback) {
        RequestFactory.getInstance().getWallet(new Callback<WalletResponse>() {
            @Override
            public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                Log.e("wallet",call.request().url().toString());
                Log.e("wallet", response.code() + "");
                Log.e("wallet", response.message());
                if (response.isSuccessful()) {
                    WalletResponse walletResponse = response.body();
                    int code = walletResponse.getStatusCode();
                    System.out.println(code);
                    System.out.println(walletResponse.getStatusInfo());
                    // Only the wallet object reaches the caller; the status info is printed but
                    // never passed on.
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success(walletResponse.getWallet());
                    } else {
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<WalletResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                // This error callback carries only a code, so 0 alone marks a transport failure.
                callback.error(0);
            }
        });
    }

    @Override
    public void getAuth(final GetAuthCallback callback) {
        RequestFactory.getInstance().getAuth(new Callback<IdentifierResponse>() {
            @Override
            public void onResponse(Call<IdentifierResponse> call, Response<IdentifierResponse> response) {
                Log.e("real info", call.request().url().toString());
                Log.e("real info", response.message());
                Log.e("real info", response.code() + "");
                if (response.isSuccessful()) {
                    IdentifierResponse identifierResponse = response.body();
                    // The handling matches getWallet, except that the payload delivered on success
                    // is the identifier.
                    if (identifierResponse.getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success(identifierResponse.getIdentifier());
                    } else {
                        int code = identifierResponse.getStatusCode();
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<IdentifierResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }
}

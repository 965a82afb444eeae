/*
 * Fetches the wallet through RequestFactory and reports either the wallet object or one error
 * code. The HTTP status is checked first, then the body's status code. An invalid-token body code
 * clears PreferencesUtil before the error is reported, and a failure with no reply reports 0.
 * Nothing is cached.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.WalletResponse;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IWalletRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletRepository implements IWalletRepository {
    /**
     * Holds no resources, so binding and unbinding do nothing.
     */
    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void getWallet(WalletCallback callback) {
        RequestFactory.getInstance().getWallet(new Callback<WalletResponse>() {
            @Override
            public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                Log.e("wallet", call.request().url().toString());
                Log.e("wallet", "" + response.code());
                Log.e("wallet", response.message());
                if(response.isSuccessful()) {
                    WalletResponse walletResponse = response.body();
                    // The status code is read once and used for the success test, the token test
                    // and the error report alike.
                    int code = walletResponse.getStatusCode();
                    System.out.println(code);
                    System.out.println(walletResponse.getStatusInfo());
                    if(code == ResponseConfig.REQ_SUCCESS_CODE) {
                        // The wallet from the body goes straight to the caller without being
                        // stored.
                        callback.success(walletResponse.getWallet());
                    } else {
                        if(code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(code);
                    }
                } else {
                    // A non-2xx reply, such as 401, reports error(401); no body code is read.
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<WalletResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }
}

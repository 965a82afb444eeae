/*
 * Fetches one page of withdrawal records through the shared RequestFactory and reports the outcome
 * to a GetWithdrawListCallback, which is called once per reply. A successful HTTP reply is judged
 * by the status code inside its body. The success code passes the records and the server's page
 * value on. Any other code goes to error, and an invalid-token code first clears PreferencesUtil.
 * onBind and onUnBind do nothing, so the repository keeps no state between calls.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.WithdrawalResponse;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IWithdrawListRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawListRepository implements IWithdrawListRepository {
    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void getWithdraw(int page, final GetWithdrawListCallback callback) {
        RequestFactory.getInstance().getWithdrawals(page, new Callback<WithdrawalResponse>() {
            @Override
            public void onResponse(Call<WithdrawalResponse> call, Response<WithdrawalResponse> response) {
                Log.e("withdraw",call.request().url().toString());
                Log.e("withdraw", response.message());
                Log.e("withdraw", response.code() + "");
                if (response.isSuccessful()) {
                    WithdrawalResponse withdrawalResponse = response.body();
                    int code = withdrawalResponse.getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success(withdrawalResponse.getWithdrawals(), withdrawalResponse.getPage());
                    } else {
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(code);
                    }
                } else {
                    // A non-2xx reply reports the HTTP status itself, e.g. 500, so the codes error
                    // receives mix HTTP and server status values.
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<WithdrawalResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                // Transport or parsing failures report 0, which is how callers tell them apart
                // from real codes.
                callback.error(0);
            }
        });
    }
}

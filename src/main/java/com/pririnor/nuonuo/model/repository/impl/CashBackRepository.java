/*
 * Loads one page of cashback records through the shared request factory and reports the outcome to
 * the caller's callback. The single integer passed to error shows where a failure came from: the
 * body's status code for an application error, the raw HTTP status for a non-2xx reply, and 0 for
 * a transport failure. A token-invalid status clears stored preferences before the error is
 * reported.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.CashbackResponse;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.ICashBackRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashBackRepository implements ICashBackRepository {

    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void getCashBack(int page, final GetCashBackCallback cashBackCallback) {
        RequestFactory.getInstance().getCashBacks(page, new Callback<CashbackResponse>() {
            @Override
            public void onResponse(Call<CashbackResponse> call, Response<CashbackResponse> response) {
                Log.e("cash", call.request().url().toString());
                Log.e("cash", response.message());
                Log.e("cash", response.code() + "");
                if (response.isSuccessful()) {
                    CashbackResponse body = response.body();
                    int code = body.getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        cashBackCallback.success(body.getCashbacks(), body.getPage());
                    } else {
                        // Preferences are cleared first, so the error handler runs against an
                        // emptied store.
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        cashBackCallback.error(code);
                    }
                } else {
                    cashBackCallback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<CashbackResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                // Code 0 marks a failure with no HTTP reply at all, such as a lost connection or a
                // body Retrofit could not parse.
                cashBackCallback.error(0);
            }
        });
    }

}

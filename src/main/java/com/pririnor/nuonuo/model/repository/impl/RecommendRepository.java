/*
 * Fetches one page of recommendations through RequestFactory and reports either the distributions
 * list with the server's page value or a single error code. The error code comes from the response
 * body, from the HTTP status for non-2xx replies, or is 0 when the call fails outright. An
 * invalid-token body code also clears PreferencesUtil before it is reported, and nothing is cached
 * locally.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.AgentResponse;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IRecommendRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendRepository implements IRecommendRepository {
    /**
     * No resources are held, so binding and unbinding do nothing.
     */
    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void getRecommend(int page, GetRecommendCallback callback) {
        RequestFactory.getInstance().getRecommend(page, new Callback<AgentResponse>() {
            @Override
            public void onResponse(Call<AgentResponse> call, Response<AgentResponse> response) {
                Log.e("recommend", call.request().url().toString());
                Log.e("recommend", response.message());
                Log.e("recommend", "" + response.code());
                if(response.isSuccessful()) {
                    int statusCode = response.body().getStatusCode();
                    if(statusCode == ResponseConfig.REQ_SUCCESS_CODE) {
                        // The body's distributions list is handed over straight from the parsed
                        // reply, without being stored or re-sorted.
                        callback.success(response.body().getDistributions(), response.body().getPage());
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
            public void onFailure(Call<AgentResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                // 0 stands for a failure with no response at all, as distinct from an HTTP or body
                // status code.
                callback.error(0);
            }
        });
    }
}

/*
 * Fetches one page of agent distribution records through the shared request factory and turns the
 * Retrofit reply into success or error calls on the caller's callback. A reply counts as success
 * only when the HTTP status is 2xx and the body's status code equals the success code. On success
 * the callback gets the distributions and the page value from the body. onBind and onUnBind keep
 * no state and do nothing.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.AgentResponse;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IAgentRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentRepostory implements IAgentRepository {

    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void getAgent(int page, final GetAgentCallback callback) {
        RequestFactory.getInstance().getAgent(page, new Callback<AgentResponse>() {
            @Override
            public void onResponse(Call<AgentResponse> call, Response<AgentResponse> response) {
                Log.e("agent",call.request().url().toString());
                Log.e("agent",response.message());
                Log.e("agent","" + response.code());
                if (response.isSuccessful()) {
                    int code = response.body().getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success(response.body().getDistributions(), response.body().getPage());
                    } else {
                        // Preferences are cleared before error runs, so the handler already sees
                        // an emptied store when it gets the token-invalid code.
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(code, response.body().getStatusInfo());
                    }
                } else {
                    /*服务器状态异常*/
                    if (response.code() >= 500){
                        // Every HTTP failure reports code 0, so only the message tells them apart:
                        // for example, 503 gets the server message here and 404 gets the network
                        // message below.
                        callback.error(0 , "服务器开小差了，请稍后再试!");
                    } else {
                        callback.error(0, "请求失败，请检查您的网络!");
                    }
                }
            }

            @Override
            public void onFailure(Call<AgentResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                // Transport failures also report code 0, but with an empty message.
                callback.error(0, "");
            }
        });
    }

}

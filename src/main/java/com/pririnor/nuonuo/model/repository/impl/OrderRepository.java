/*
 * Fetches pages of orders from one server endpoint and offers three views of them: the raw page,
 * orders in state 1 or 2, and orders in state 0, 3 or 4. Every successful fetch first deletes all
 * Order rows in Realm and then stores the fetched page, so the local table mirrors only the most
 * recent page. The two filtered views then query that table and hand detached copies to the
 * callback. A failing server status goes to error as is, after clearing preferences for a
 * token-invalid code; a non-2xx answer gives the HTTP code and a transport failure gives 0.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.Order;
import com.pririnor.nuonuo.model.beans.responses.OrderResponse;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IOrderRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderRepository implements IOrderRepository {
    /**
     * Open from onBind to onUnBind. The response callbacks write through their own instance
     * (RealmWrapper.operate), so an answer that comes after onUnBind is still stored.
     */
    private Realm realm;

    @Override
    public void getOrders(int page, GetOrderCallback callback) {
        RequestFactory.getInstance().getOrders(page, new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                Log.e("order", call.request().url().toString());
                Log.e("order", response.message());
                Log.e("order", response.code() + "");
                if (response.isSuccessful()) {
                    OrderResponse orderResponse = response.body();
                    Log.e("order",orderResponse.getStatusInfo());
                    int code = orderResponse.getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        RealmWrapper.operate(realm -> {
                            // Clearing before inserting means that fetching page 2 drops the rows
                            // from page 1; the table never holds more than one page.
                            realm.where(Order.class).findAll().deleteAllFromRealm();
                            realm.copyToRealmOrUpdate(orderResponse.getOrders());
                        });
                        // Runs after the write. It receives the list parsed from the body, not a
                        // Realm copy, and the page number reported by the server rather than the
                        // one requested.
                        callback.success(orderResponse.getOrders(), orderResponse.getPage());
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
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                // A transport failure or unparsable body gives error code 0, distinct from any
                // HTTP status.
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void getOrdering(int page, GetOrderCallback callback) {
        // Same request as getOrders; only the local filtering after the write differs.
        RequestFactory.getInstance().getOrders(page, new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                Log.e("withdraw", call.request().url().toString());
                Log.e("withdraw", response.message());
                Log.e("withdraw", response.code() + "");
                if (response.isSuccessful()) {
                    OrderResponse orderResponse = response.body();
                    int code = orderResponse.getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        RealmWrapper.operate(realm -> {
                            realm.where(Order.class).findAll().deleteAllFromRealm();
                            realm.copyToRealmOrUpdate(orderResponse.getOrders());
                            // Runs inside the write block, so the query sees the rows just
                            // inserted. copyFromRealm detaches the results from the lambda's
                            // Realm. Example: a page holding orders in states 1, 3 and 2 yields
                            // the two orders in states 1 and 2.
                            callback.success(realm.copyFromRealm(realm.where(Order.class).equalTo("state", 1).or().equalTo("state", 2).findAll()), orderResponse.getPage());
                        });
                    } else {
                        if (code == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(code);
                    }
                } else {
                    // HTTP status of a non-2xx answer, such as 404, is passed straight through.
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void getOrderDone(int page, GetOrderCallback callback) {
        RequestFactory.getInstance().getOrders(page, new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                Log.e("withdraw", call.request().url().toString());
                Log.e("withdraw", response.message());
                Log.e("withdraw", response.code() + "");
                if (response.isSuccessful()) {
                    OrderResponse orderResponse = response.body();
                    int code = orderResponse.getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        RealmWrapper.operate(realm -> {
                            realm.where(Order.class).findAll().deleteAllFromRealm();
                            realm.copyToRealmOrUpdate(orderResponse.getOrders());
                            // Covers states 0, 3 and 4, the states getOrdering leaves out within
                            // the range 0 to 4. From the same page with states 1, 3 and 2 this
                            // yields only the state-3 order. An order in a state outside 0 to 4
                            // appears in neither list.
                            callback.success(realm.copyFromRealm(realm.where(Order.class).equalTo("state", 0).or().equalTo("state", 3).or().equalTo("state", 4).findAll()), orderResponse.getPage());
                        });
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
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                // Same failure code as the other two fetches.
                callback.error(0);
            }
        });
    }

    @Override
    public void onBind() {
        // Opens the instance that onUnBind closes; onBind must come first.
        realm = RealmWrapper.realm();
    }

    @Override
    public void onUnBind() {
        // Closes only this field's instance; the response handlers above write through the Realm
        // given to each operate lambda.
        realm.close();
    }
}

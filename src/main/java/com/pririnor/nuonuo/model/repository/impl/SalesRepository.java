/*
 * Serves special offers from a local Realm cache and from the server. onBind opens a Realm kept in
 * a field and onUnBind closes it, so getSales works only between those two calls. getSalesRemote
 * replaces the whole cached offer set with one fetched page, then re-reads it in a fixed sort
 * order and hands out detached copies. searchSales returns the fetched page directly and leaves
 * the cache alone.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.pririnor.nuonuo.model.beans.responses.OfferResponse;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.SpecialOffer;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.ISaleRepository;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesRepository implements ISaleRepository {

    /**
     * Opened in onBind and closed in onUnBind; only getSales reads it, while the remote paths use
     * the Realm that RealmWrapper.operate supplies.
     */
    private Realm realm;
    @Override
    public void onBind() {
        // Must run before getSales, which dereferences this field.
        realm = RealmWrapper.realm();
    }

    @Override
    public void onUnBind() {
        realm.close();
    }

    @Override
    public void getSales(GetSalesCallback callback) {
        // Sort keys in priority order: index descending, then monthlyPrice ascending, then
        // subscribeCount descending. Two offers with the same index and prices 30 and 50 come out
        // as 30 then 50; if the prices also tie, the higher subscribeCount comes first.
        String[] fields = {"index", "monthlyPrice", "subscribeCount"};
        Sort[] sorts = {Sort.DESCENDING, Sort.ASCENDING, Sort.DESCENDING};
        RealmResults<SpecialOffer> result = realm.where(SpecialOffer.class).findAllSorted(fields, sorts);
        // copyFromRealm returns unmanaged copies, so the list the caller keeps stays readable
        // after onUnBind closes the Realm.
        callback.success(realm.copyFromRealm(result));
        System.out.println("get sale : " + result.size());
    }

    @Override
    public void getSalesRemote(String city, String key, int page, GetSalesRemoteCallback callback) {
        RequestFactory.getInstance().getOffers(city, key, page, new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                Log.e("sale", call.request().url().toString());
                Log.e("sale", response.message());
                Log.e("sale", "" + response.code());
                if(response.isSuccessful()) {
                    System.out.println(new Gson().toJson(response.body()));
                    int statusCode = response.body().getStatusCode();
                    if(statusCode == ResponseConfig.REQ_SUCCESS_CODE) {
                        System.out.println("get sale remote: " + response.body().getOffers().size());
                        // The lambda's realm parameter shadows the field, so this block works on
                        // whatever instance operate passes in.
                        RealmWrapper.operate(realm -> {
                            // Every cached offer is deleted first, so offers missing from this
                            // page do not survive; after loading page 2, only page 2's offers
                            // remain cached.
                            realm.where(SpecialOffer.class).findAll().deleteAllFromRealm();
                            realm.copyToRealmOrUpdate(response.body().getOffers());
                            String[] fields = {"index", "monthlyPrice", "subscribeCount"};
                            Sort[] sorts = {Sort.DESCENDING, Sort.ASCENDING, Sort.DESCENDING};
                            // The caller gets the cache re-read in the same order getSales uses,
                            // not in the server's order.
                            List<SpecialOffer> specialOffers = realm.copyFromRealm(realm.where(SpecialOffer.class).findAllSorted(fields, sorts));
                            // success is called from inside the operate block, after the cache has
                            // been replaced.
                            callback.success(specialOffers, response.body().getPage());
                        });
                    } else {
                        // No invalid-token handling exists in this class; any non-success body
                        // code goes straight to error.
                        callback.error(statusCode);
                        System.out.println(statusCode);
                        System.out.println(response.body().getStatusInfo());
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void searchSales(String city, String key, int page, GetSalesRemoteCallback callback) {
        // Sends the same request as getSalesRemote, but the results go to the caller in server
        // order and are never written to Realm.
        RequestFactory.getInstance().getOffers(city, key, page, new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
                Log.e("sale", call.request().url().toString());
                Log.e("sale", response.message());
                Log.e("sale", "" + response.code());
                if(response.isSuccessful()) {
                    int statusCode = response.body().getStatusCode();
                    if(statusCode == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success(response.body().getOffers(), response.body().getPage());
                    } else {
                        callback.error(statusCode);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<OfferResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }
}

/*
 * Loads start-up reference data from the server and mirrors it into the local Realm database. One
 * call fetches banners, projects, cities, doctor titles, hospitals and comment headers in a single
 * response, while two narrower calls refresh only hospitals or only projects. Each handler saves a
 * non-empty Etag header to PreferencesUtil. On REQ_SUCCESS_CODE it writes through
 * RealmWrapper.operate and then reports the body's page value. Failures report the HTTP code, the
 * body status code, or 0. The writes use the Realm passed into the lambda, not the realm field
 * that onBind opens.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.text.TextUtils;
import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.HospitalResponse;
import com.pririnor.nuonuo.model.beans.responses.InitResponse;
import com.pririnor.nuonuo.model.beans.responses.ProjectResponse;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.City;
import com.pririnor.nuonuo.model.db.bean.DoctorTitle;
import com.pririnor.nuonuo.model.db.bean.Hospital;
import com.pririnor.nuonuo.model.db.bean.Project;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IMainRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主菜单数据源
 */

public class MainRepository implements IMainRepository {

    /**
     * Opened by onBind and closed by onUnBind; the network handlers write through the lambda's own
     * realm parameter instead of this field.
     */
    private Realm realm;

    @Override
    public void initData(int page, final InitCallback callback) {

        RequestFactory.getInstance().init(page, new Callback<InitResponse>() {
            @Override
            public void onResponse(Call<InitResponse> call, Response<InitResponse> response) {

                Log.e("main", call.request().url().toString());
                Log.e("main", response.message());
                Log.e("main", response.code() + "");

                if (response.isSuccessful()) {

                    // The Etag is stored for any 2xx response before the body status is checked,
                    // so it is saved even when the status code then reports an error.
                    if (!TextUtils.isEmpty(response.headers().get("Etag"))) {
                        PreferencesUtil.getInstance().seteTag(response.headers().get("Etag"));
                    }

                    int code = response.body().getStatusCode();

                    Log.e("main pro", code + "");

                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {

                        // Banners, hospitals and comment headers are upserted by primary key, so
                        // entries the server dropped stay stored. Projects are deleted first, so
                        // afterwards the table holds only the projects in this response.
                        RealmWrapper.operate(realm -> {
                            realm.copyToRealmOrUpdate(response.body().getBanners());
                            realm.where(Project.class).findAll().deleteAllFromRealm();
                            realm.copyToRealmOrUpdate(response.body().getProjects());
                            // Cities arrive as plain strings and are wrapped one at a time in City
                            // objects so they can be stored; doctor titles get the same treatment
                            // below.
                            for (String city : response.body().getCities()) {
                                City c = new City();
                                c.setCity(city);
                                realm.copyToRealmOrUpdate(c);
                            }
                            for (String title : response.body().getDoctorTitles()) {
                                DoctorTitle t = new DoctorTitle();
                                t.setTitle(title);
                                realm.copyToRealmOrUpdate(t);
                            }
                            realm.copyToRealmOrUpdate(response.body().getHospitals());
                            realm.copyToRealmOrUpdate(response.body().getCommentHeaders());
                        });
                        // The body's page value is reported once the write call has returned.
                        callback.success(response.body().getPage());
                    } else {
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<InitResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                // 0 signals a call that produced no response.
                callback.error(0);
            }
        });


    }

    @Override
    public void initHospital(final InitCallback callback) {
        RequestFactory.getInstance().getHospitals(new Callback<HospitalResponse>() {
            @Override
            public void onResponse(Call<HospitalResponse> call, Response<HospitalResponse> response) {

                Log.e("main", call.request().url().toString());
                Log.e("main", response.message());
                Log.e("main", response.code() + "");

                if (response.isSuccessful()) {

                    if (!TextUtils.isEmpty(response.headers().get("Etag"))) {
                        PreferencesUtil.getInstance().seteTag(response.headers().get("Etag"));
                    }

                    int code = response.body().getStatusCode();

                    Log.e("main pro", code + "");

                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {

                        RealmWrapper.operate(realm -> {
                            // Hospitals are cleared before the upsert, so the table afterwards
                            // reflects only this response, unlike the merge initData performs.
                            realm.where(Hospital.class).findAll().deleteAllFromRealm();
                            realm.copyToRealmOrUpdate(response.body().getHospitals());
                        });
                        callback.success(response.body().getPage());
                    } else {
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<HospitalResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void initProject(final InitCallback callback) {

        // Always passes 1 to getProjects; the page given to the callback still comes from the
        // body.
        RequestFactory.getInstance().getProjects(1, new Callback<ProjectResponse>() {
            @Override
            public void onResponse(Call<ProjectResponse> call, Response<ProjectResponse> response) {

                Log.e("main", call.request().url().toString());
                Log.e("main", response.message());
                Log.e("main", response.code() + "");

                if (response.isSuccessful()) {

                    if (!TextUtils.isEmpty(response.headers().get("Etag"))) {
                        PreferencesUtil.getInstance().seteTag(response.headers().get("Etag"));
                    }

                    int code = response.body().getStatusCode();

                    Log.e("main pro", code + "");

                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {

                        RealmWrapper.operate(realm -> {
                            // Gives projects the same replace-all treatment that initData uses.
                            realm.where(Project.class).findAll().deleteAllFromRealm();
                            realm.copyToRealmOrUpdate(response.body().getProjects());
                        });
                        callback.success(response.body().getPage());
                    } else {
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<ProjectResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }


    @Override
    public void onBind() {

        // Assigns the realm field that onUnBind later closes, so the two calls must be paired.
        this.realm = RealmWrapper.realm();

    }

    @Override
    public void onUnBind() {
        realm.close();
    }



}

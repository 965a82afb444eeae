/*
 * Supplies doctor lists from two sources: the local Realm database, read through the realm field
 * that onBind opens, and the remote doctor endpoint reached through RequestFactory. The local
 * lookups run synchronously and hand detached copies to a GetDoctorCallback. The remote lookups
 * are asynchronous Retrofit calls that report to a GetDoctorRemoteCallback. Only getDoctorRemote
 * writes its results back into Realm, so later local lookups can see those doctors. Callers must
 * call onBind before any local lookup and onUnBind when done, because every local lookup reads the
 * same realm field.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.DoctorResponse;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Doctor;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IDoctorRepository;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 医生源
 */

public class DoctorRepository implements IDoctorRepository {

    /**
     * Opened by onBind and closed by onUnBind, and null until onBind runs, so the local lookups
     * depend on that call order.
     */
    private Realm realm;

    @Override
    public void getDoctors(GetDoctorCallback callback) {
        // Sorting ascending by doctorId gives callers a stable order across calls.
        RealmResults<Doctor> doctors = realm.where(Doctor.class).
                findAllSorted("doctorId", Sort.ASCENDING);

        // copyFromRealm detaches the results from Realm, so the delivered list stays usable after
        // onUnBind closes the realm.
        callback.success(realm.copyFromRealm(doctors));
    }

    @Override
    public void getDoctorRemote(String city, String keywords, int projectId ,
                                String title, String comment, int page,
                                final GetDoctorRemoteCallback callback) {
       // Every filter and the page go straight into the request, and the result arrives later on
       // the Retrofit callback.
       RequestFactory.getInstance().getDoctors(city, keywords, projectId, title, comment, page, new Callback<DoctorResponse>() {
           @Override
           public void onResponse(Call<DoctorResponse> call, Response<DoctorResponse> response) {

               Log.e("doctor", call.request().url().toString());
               Log.e("doctor", response.message());
               Log.e("doctor", response.code() + "");

               // There are two levels of failure: a non-2xx HTTP response reports its HTTP code,
               // while a 2xx body whose status code is not REQ_SUCCESS_CODE reports that status
               // code.
               if (response.isSuccessful()) {

                   int code = response.body().getStatusCode();
                   System.out.println(response.body().getStatusInfo());

                   if (code == ResponseConfig.REQ_SUCCESS_CODE) {

                       // The lambda's realm parameter, supplied by RealmWrapper.operate, shadows
                       // the field, so this write does not need onBind. copyToRealmOrUpdate
                       // upserts doctors by primary key and leaves doctors that are absent from
                       // this page in the database.
                       RealmWrapper.operate(realm -> {
                           realm.copyToRealmOrUpdate(response.body().getDoctors());
                       });

                       // The callback gets the list from the response body, not the stored Realm
                       // objects, along with the body's page value.
                       callback.success(response.body().getDoctors(), response.body().getPage());
                   } else {
                       callback.error(code);
                   }
               } else {
                   callback.error(response.code());
               }
           }

           @Override
           public void onFailure(Call<DoctorResponse> call, Throwable t) {
               call.cancel();
               t.printStackTrace();
               // 0 reports a call that ended with no HTTP response or server status code.
               callback.error(0);
           }
       });
    }

    @Override
    public void getDoctorByProject(int id, GetDoctorCallback callback) {
        // The link query on projects.projectId matches any doctor with at least one linked project
        // whose id equals id. Unlike the other lookups, the result is not sorted.
        RealmResults<Doctor> doctors = realm.where(Doctor.class)
                .equalTo("projects.projectId", id)
                .findAll();
        callback.success(realm.copyFromRealm(doctors));
    }

    @Override
    public void getDoctorByTitle(String title, GetDoctorCallback callback) {
        // Matches title exactly and orders by doctorId, as getDoctors does.
        RealmResults<Doctor> doctors = realm.where(Doctor.class).
                equalTo("title", title).findAllSorted("doctorId", Sort.ASCENDING);
        callback.success(realm.copyFromRealm(doctors));
    }

    @Override
    public void getDoctorByComment(String comment, final GetDoctorRemoteCallback callback) {
        // Only comment varies: city, keywords and title are fixed at "$", projectId at -1 and page
        // at 1, so only the first page comes back. The results are not stored in Realm.
        RequestFactory.getInstance().getDoctors("$", "$", -1, "$", comment, 1, new Callback<DoctorResponse>() {
            @Override
            public void onResponse(Call<DoctorResponse> call, Response<DoctorResponse> response) {
                Log.e("doctor", call.request().url().toString());
                Log.e("doctor", response.message());
                Log.e("doctor", response.code() + "");

                if (response.isSuccessful()) {

                    int code = response.body().getStatusCode();
                    System.out.println(response.body().getStatusInfo());

                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success(response.body().getDoctors(), response.body().getPage());
                    } else {
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<DoctorResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void searchDoctor(String city, String keywords,final GetDoctorRemoteCallback callback) {
        // Uses the same request as getDoctorRemote with projectId -1, title and comment "$" and
        // page 1. Nothing is written to Realm.
        RequestFactory.getInstance().getDoctors(city, keywords, -1, "$", "$", 1, new Callback<DoctorResponse>() {
            @Override
            public void onResponse(Call<DoctorResponse> call, Response<DoctorResponse> response) {
                Log.e("doctor", call.request().url().toString());
                Log.e("doctor", response.message());
                Log.e("doctor", response.code() + "");

                if (response.isSuccessful()) {

                    int code = response.body().getStatusCode();
                    System.out.println(response.body().getStatusInfo());

                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success(response.body().getDoctors(), response.body().getPage());
                    } else {
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<DoctorResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void selected(String city, String keywords, int projectId, String title, String comment, int page, final GetDoctorRemoteCallback callback) {
        // Uses the same request and parameters as getDoctorRemote, but the result is only printed
        // and passed on, never stored in Realm.
        RequestFactory.getInstance().getDoctors(city, keywords, projectId, title, comment, page, new Callback<DoctorResponse>() {
            @Override
            public void onResponse(Call<DoctorResponse> call, Response<DoctorResponse> response) {

                Log.e("doctor", call.request().url().toString());
                Log.e("doctor", response.message());
                Log.e("doctor", response.code() + "");

                if (response.isSuccessful()) {

                    int code = response.body().getStatusCode();

                    System.out.println(code);

                    System.out.println(response.body().getStatusInfo());

                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {

                        System.out.println(response.body().getDoctors().toString());

                        callback.success(response.body().getDoctors(), response.body().getPage());
                    } else {
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<DoctorResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    /**
     * Must run before any local lookup, since it assigns the shared realm field.
     */
    @Override
    public void onBind() {
        realm = RealmWrapper.realm();
    }

    @Override
    public void onUnBind() {
        // Closes the shared realm. Lists already returned by copyFromRealm stay usable, but onBind
        // must run again before another local lookup.
        realm.close();
    }



}

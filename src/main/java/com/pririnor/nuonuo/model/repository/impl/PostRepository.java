/*
 * Sends follow and post requests through RequestFactory and turns each Retrofit reply into exactly
 * one call on the caller's callback. Every handler follows the same order: it logs the URL and
 * HTTP status, checks the HTTP result, then compares the body's status code with
 * ResponseConfig.REQ_SUCCESS_CODE. A body code equal to COMMON_TOKEN_INVALID_CODE first clears
 * PreferencesUtil's stored values and is then passed to error like any other code. Fetched post
 * pages go to the caller first and are then written to Realm, so the local copy follows each page
 * loaded.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.PostsResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IPostRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostRepository implements IPostRepository {
    /**
     * Holds no fields or resources, so there is nothing to open or release when bound or unbound.
     */
    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void follow(String userId, FollowCallback callback) {
        // The request runs asynchronously, and the callback gets exactly one of success or error,
        // from either onResponse or onFailure.
        RequestFactory.getInstance().follow(userId, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("follow", call.request().url().toString());
                Log.e("follow", response.message());
                Log.e("follow", "" + response.code());
                // isSuccessful is true only for HTTP 2xx; any other status, such as 500, skips the
                // body and reaches error(500) below.
                if(response.isSuccessful()) {
                    Log.e("follow", response.body().getStatusInfo());
                    Log.e("follow", "" + response.body().getStatusCode());
                    // A 2xx reply can still carry a failing application code in its body, so
                    // success is reported only when that code matches REQ_SUCCESS_CODE.
                    if(response.body().getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success();
                    } else {
                        // An invalid-token code wipes the stored preferences before the error is
                        // reported, so the listener already sees the cleared state.
                        if(response.body().getStatusCode() == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(response.body().getStatusCode());
                    }
                } else {
                    // error receives one of three kinds of value: the body status code, the HTTP
                    // code here, or 0 from onFailure when no response arrived.
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                // 0 marks a call that produced no usable reply, such as a network error, where
                // there is no HTTP or body code to report.
                callback.error(0);
            }
        });
    }

    @Override
    public void unFollow(String userId, FollowCallback callback) {
        // Same flow as follow, with the unfollow request and its own log tag.
        RequestFactory.getInstance().unFollow(userId, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("un follow", call.request().url().toString());
                Log.e("un follow", response.message());
                Log.e("un follow", "" + response.code());
                if(response.isSuccessful()) {
                    Log.e("un follow", response.body().getStatusInfo());
                    Log.e("un follow", "" + response.body().getStatusCode());
                    if(response.body().getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success();
                    } else {
                        if(response.body().getStatusCode() == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(response.body().getStatusCode());
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void getUserPost(String userId, int page, GetPostCallback callback) {
        // The requested page number is sent as is, but the callback receives the page value the
        // server returns in the body, not the one requested.
        RequestFactory.getInstance().getUserPosts(userId, page, new Callback<PostsResponse>() {
            @Override
            public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {
                Log.e("post", call.request().url().toString());
                Log.e("post", response.message());
                Log.e("post", "" + response.code());
                if(response.isSuccessful()) {
                    // The status code is read once, so the success check, the token check and the
                    // error report all use the same value.
                    int statusCode = response.body().getStatusCode();
                    if(statusCode == ResponseConfig.REQ_SUCCESS_CODE) {
                        // The caller gets the network list first; the caching that follows does
                        // not change what it received.
                        callback.success(response.body().getPosts(), response.body().getPage());
                        // copyToRealmOrUpdate inserts new posts and overwrites those whose primary
                        // key is already stored, so refetching a page refreshes its rows rather
                        // than duplicating them.
                        RealmWrapper.operate(realm -> {
                            realm.copyToRealmOrUpdate(response.body().getPosts());
                        });
                    } else {
                        if(statusCode == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(statusCode);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<PostsResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void getMyPost(int page, GetPostCallback callback) {
        // Same handling as getUserPost, but the request carries no user id.
        RequestFactory.getInstance().getMyPosts(page, new Callback<PostsResponse>() {
            @Override
            public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {
                Log.e("post", call.request().url().toString());
                Log.e("post", response.message());
                Log.e("post", "" + response.code());
                if(response.isSuccessful()) {
                    int statusCode = response.body().getStatusCode();
                    if(statusCode == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success(response.body().getPosts(), response.body().getPage());
                        RealmWrapper.operate(realm -> {
                            realm.copyToRealmOrUpdate(response.body().getPosts());
                        });
                    } else {
                        if(statusCode == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(statusCode);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<PostsResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }
}

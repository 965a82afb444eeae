/*
 * Serves a post detail view: it reads a cached post from Realm and sends share-link, report,
 * comment-page and like requests to the server. getPost runs synchronously and reads through the
 * realm field, so it works only between onBind and onUnBind. The four network methods answer later
 * through their Retrofit callbacks. Only like writes back to Realm, flipping the cached liked flag
 * and adjusting the like count after the server accepts the request. Results map the same way
 * throughout: the body status on a non-success status (clearing preferences first for a
 * token-invalid code), the HTTP code on non-2xx, and 0 when no response arrives.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.responses.CommentResponse;
import com.pririnor.nuonuo.model.beans.responses.ShareResponse;
import com.pririnor.nuonuo.model.beans.responses.StatusBean;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.IPostDetailRepository;
import com.pririnor.nuonuo.tools.PreferencesUtil;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDetailRepository implements IPostDetailRepository {
    private Realm realm;

    @Override
    public void getPost(String postId, GetPostCallback callback) {
        // Matches on the postId field and uses the first match only.
        Post post = realm.where(Post.class).equalTo("postId", postId).findFirst();
        if (post != null) {
            // copyFromRealm hands out a detached copy, so the caller can keep it after onUnBind
            // closes the realm, but edits to it are not stored.
            callback.success(realm.copyFromRealm(post));
        } else {
            // A post missing from the cache is reported as success(null), not as an error, so
            // callers must check for null.
            callback.success(null);
        }
    }

    @Override
    public void getPostShareUrl(String postId, GetPostShareUrlCallback callback) {
        RequestFactory.getInstance().getPostShareUrl(postId, new Callback<ShareResponse>() {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                Log.e("post", call.request().url().toString());
                Log.e("post", response.message());
                Log.e("post", response.code() + "");
                if (response.isSuccessful()) {
                    ShareResponse shareResponse = response.body();
                    int code = shareResponse.getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        // success receives the URL string from the body.
                        callback.success(shareResponse.getUrl());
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
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void report(String postId, ReportCallback callback) {
        RequestFactory.getInstance().report(postId, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("post", call.request().url().toString());
                Log.e("post", response.message());
                Log.e("post", response.code() + "");
                if (response.isSuccessful()) {
                    if (response.body().getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        // success carries no data; for a report only the status matters.
                        callback.success();
                    } else {
                        if (response.body().getStatusCode() == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        // The server status is passed through, for example the token-invalid code
                        // after preferences have been cleared.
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
    public void getComments(String postId, int page, GetCommentCallback callback) {
        RequestFactory.getInstance().getComments(postId, page, new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                Log.e("post", call.request().url().toString());
                Log.e("post", response.message());
                Log.e("post", response.code() + "");
                if (response.isSuccessful()) {
                    if (response.body().getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        // success receives the comments and the page number from the body, not the
                        // page requested.
                        callback.success(response.body().getComments(), response.body().getPage());
                    } else {
                        if (response.body().getStatusCode() == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
                            PreferencesUtil.getInstance().clear();
                        }
                        callback.error(response.body().getStatusCode());
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void like(String postId, LikeCallback callback) {
        RequestFactory.getInstance().likePosts(postId, new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                Log.e("post", call.request().url().toString());
                Log.e("post", response.message());
                Log.e("post", response.code() + "");
                if (response.isSuccessful()) {
                    if (response.body().getStatusCode() == ResponseConfig.REQ_SUCCESS_CODE) {
                        // The local update runs only after the server reports success, so a
                        // rejected or failed request leaves the cached post as it was.
                        RealmWrapper.operate(realm -> {
                            Post post = realm.where(Post.class).equalTo("postId", postId).findFirst();
                            // The count is adjusted from the flag before the flag is flipped. A
                            // liked post with 5 likes becomes unliked with 4, and an unliked post
                            // with 5 becomes liked with 6. The request carries only postId, so the
                            // direction comes from the cached flag.
                            if (post.isLiked()) {
                                post.setLikeCount(post.getLikeCount() - 1);
                            } else {
                                post.setLikeCount(post.getLikeCount() + 1);
                            }
                            post.setLiked(!post.isLiked());
                        });
                        // Called after the write block, with no data; callers that need the new
                        // count or flag can read it back through getPost.
                        callback.success();
                    } else {
                        if (response.body().getStatusCode() == ResponseConfig.COMMON_TOKEN_INVALID_CODE) {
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
                // A missing response gives error code 0, and the cached post is not changed.
                callback.error(0);
            }
        });
    }

    @Override
    public void onBind() {
        // getPost reads through this instance, so it must be set before getPost is called.
        realm = RealmWrapper.realm();
    }

    @Override
    public void onUnBind() {
        // Closes the instance getPost uses; posts that getPost already returned are detached
        // copies and stay readable.
        realm.close();
    }
}

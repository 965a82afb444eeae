/*
 * Serves posts, banners and ads, either read from the local Realm database or fetched through the
 * shared request factory. Successful remote post and banner fetches are written into Realm, so the
 * local getters later return what the last fetch stored. searchPost is the only remote call that
 * leaves the database untouched. Local reads hand back detached data: posts as unmanaged copies,
 * and banners mapped into plain BannerBean objects. Errors carry the body status code, the HTTP
 * status, or 0 for a transport failure, and no status code clears preferences here.
 */
package com.pririnor.nuonuo.model.repository.impl;

import android.util.Log;

import com.pririnor.nuonuo.model.beans.BannerBean;
import com.pririnor.nuonuo.model.beans.responses.BannerResponse;
import com.pririnor.nuonuo.model.beans.responses.PostsResponse;
import com.pririnor.nuonuo.model.db.RealmWrapper;
import com.pririnor.nuonuo.model.db.bean.Banner;
import com.pririnor.nuonuo.model.db.bean.Post;
import com.pririnor.nuonuo.model.net.RequestFactory;
import com.pririnor.nuonuo.model.net.ResponseConfig;
import com.pririnor.nuonuo.model.repository.ICommunityRepository;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityRepository implements ICommunityRepository {
    @Override
    public void onBind() {

    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void getPost(final GetPostCallback callback) {
        RealmWrapper.operate(new RealmWrapper.Operate() {
            @Override
            public void operate(Realm realm) {
                // Newest first: posts sort by atCreation descending, and posts with equal
                // atCreation fall back to index descending. For example, two posts both created at
                // time 100, with index 2 and index 5, come out as 5 then 2.
                String[] field = new String[]{"atCreation" , "index"};
                Sort[] sort = new Sort[]{Sort.DESCENDING , Sort.DESCENDING};
                RealmResults<Post> posts = realm.where(Post.class).findAllSorted(field , sort);
                // copyFromRealm yields unmanaged objects, so the callback's list does not depend
                // on the Realm instance staying open or on later database changes.
                callback.success(realm.copyFromRealm(posts));
            }
        });
    }

    @Override
    public void getPostRemote(String city, String keyword, int page, final GetPostRemoteCallback callback) {
        RequestFactory.getInstance().getPosts(city, keyword, page, new Callback<PostsResponse>() {
            @Override
            public void onResponse(Call<PostsResponse> call, final Response<PostsResponse> response) {
                Log.e("post",call.request().url().toString());
                Log.e("post",response.message());
                Log.e("post",response.code() +"");
                if (response.isSuccessful()) {
                    int code = response.body().getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        RealmWrapper.operate(new RealmWrapper.Operate() {
                            @Override
                            public void operate(Realm realm) {
                                // Every cached post is removed before the new page is written, so
                                // the cache holds only the most recently fetched page; after page
                                // 2 loads, getPost no longer returns page 1 posts.
                                realm.where(Post.class).findAll().deleteAllFromRealm();
                                realm.copyToRealmOrUpdate(response.body().getPosts());

                                String[] field = new String[]{"atCreation" , "index"};
                                Sort[] sort = new Sort[]{Sort.DESCENDING , Sort.DESCENDING};
                                // Re-querying Realm instead of passing on the response list gives
                                // the callback the same ordering that getPost uses.
                                RealmResults<Post>  posts = realm.where(Post.class).findAllSorted(field , sort);

                                callback.success(realm.copyFromRealm(posts), response.body().getPage());
                            }
                        });
                    } else {
                        callback.error(code);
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
    public void getBanner(final GetBannerCallback callback) {
        RealmWrapper.operate(new RealmWrapper.Operate() {
            @Override
            public void operate(Realm realm) {
                RealmResults<Banner> banners = realm.where(Banner.class).findAll();

                // Each managed Banner is copied field by field into a BannerBean, so the callback
                // receives plain objects instead of live Realm rows.
                List<BannerBean> bannerList = new ArrayList<>();
                for (Banner banner: banners) {
                    BannerBean bean = new BannerBean();

                    bean.setBannerId(banner.getBannerId());
                    bean.setImage(banner.getImage());
                    bean.setPriority(banner.getPriority());
                    bean.setReferenceId(banner.getReferenceId());
                    bean.setType(banner.getType());
                    bean.setUrl(banner.getUrl());
                    bannerList.add(bean);
                }

                callback.success(bannerList);
            }
        });
    }

    @Override
    public void getBannerRemote(final GetBannerRemoteCallback callback) {
        // The banner request always asks for page 1, so only that page is ever fetched and cached.
        RequestFactory.getInstance().getBanner(1, new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, final Response<BannerResponse> response) {
                Log.e("post",call.request().url().toString());
                Log.e("post",response.message());
                Log.e("post",response.code() +"");
                if (response.isSuccessful()) {
                    int code = response.body().getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {

                        RealmWrapper.operate(new RealmWrapper.Operate() {
                            @Override
                            public void operate(Realm realm) {
                                // Banners are upserted by primary key without deleting older rows,
                                // so a banner missing from this reply stays in Realm and still
                                // shows up in getBanner and getAd.
                                realm.copyToRealmOrUpdate(response.body().getBanners());
                            }
                        });

                        // The returned list is built from the response objects rather than re-read
                        // from Realm, so it holds exactly this reply's banners in reply order.
                        List<BannerBean> bannerList = new ArrayList<>();
                        for (Banner banner: response.body().getBanners()) {
                            BannerBean bean = new BannerBean();

                            bean.setBannerId(banner.getBannerId());
                            bean.setImage(banner.getImage());
                            bean.setPriority(banner.getPriority());
                            bean.setReferenceId(banner.getReferenceId());
                            bean.setType(banner.getType());
                            bean.setUrl(banner.getUrl());
                            bannerList.add(bean);
                        }

                        callback.success(bannerList);
                    } else {
                        callback.error(code);
                    }
                } else {
                    callback.error(response.code());
                }
            }

            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                call.cancel();
                t.printStackTrace();
                callback.error(0);
            }
        });
    }

    @Override
    public void getAd(final GetBannerCallback adCallback) {
        RealmWrapper.operate(new RealmWrapper.Operate() {
            @Override
            public void operate(Realm realm) {
                //广告的优先级不等于0
                RealmResults<Banner> ads = realm.where(Banner.class).notEqualTo("priority" , 0).findAll();

                // For example, a banner with priority 3 is returned here, while one with priority
                // 0 appears only in getBanner.
                List<BannerBean> adList = new ArrayList<>();
                for (Banner ad: ads) {
                    BannerBean bean = new BannerBean();

                    bean.setBannerId(ad.getBannerId());
                    bean.setImage(ad.getImage());
                    bean.setPriority(ad.getPriority());
                    bean.setReferenceId(ad.getReferenceId());
                    bean.setType(ad.getType());
                    bean.setUrl(ad.getUrl());
                    adList.add(bean);
                }

                adCallback.success(adList);
            }
        });
    }

    @Override
    public void searchPost(String city, String keywords, final GetPostRemoteCallback callback) {
        // This sends the same request as getPostRemote with the page fixed at 1. The posts go
        // straight to the callback unsorted and nothing is written to Realm, so search results
        // never replace the cached feed.
        RequestFactory.getInstance().getPosts(city, keywords, 1, new Callback<PostsResponse>() {
            @Override
            public void onResponse(Call<PostsResponse> call, Response<PostsResponse> response) {
                Log.e("post",call.request().url().toString());
                Log.e("post",response.message());
                Log.e("post",response.code() +"");
                if (response.isSuccessful()) {
                    int code = response.body().getStatusCode();
                    if (code == ResponseConfig.REQ_SUCCESS_CODE) {
                        callback.success(response.body().getPosts() , response.body().getPage());
                    } else {
                        callback.error(code);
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

/*
 * Builds one shared Retrofit client lazily, using double-checked locking on a volatile field, with
 * NUrls.BASE_URL and a Gson converter, then returns a proxy implementing the given interface.
 */
package com.pririnor.nuonuo.model.net;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RequestMaker {

    private static volatile Retrofit retrofit;

    public static <T> T createApi(Class<T> clazz) {
        if (retrofit == null) {
            synchronized (RequestMaker.class) {
                if (retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(NUrls.BASE_URL);

                    builder.addConverterFactory(GsonConverterFactory.create());
                    retrofit = builder.build();
                }
            }
        }
        return retrofit.create(clazz);
    }

}

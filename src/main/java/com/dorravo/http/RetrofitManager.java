/*
 * Builds one Retrofit instance for the whole app against AppConfig.BASE_URL, reading JSON through
 * Gson and returning RxJava Observables; createService turns an annotated interface into calls on
 * it.
 */
package com.dorravo.http;

import com.dorravo.data.AppConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(AppConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    public static <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}

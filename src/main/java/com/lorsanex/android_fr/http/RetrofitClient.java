/*
 * Builds and caches one Retrofit ApiService bound to UrlConfig.baseUrl, and runs RxJava requests
 * off the main thread with results delivered on it. getInstance compares the cached base URL with
 * UrlConfig.baseUrl on every call and builds a new client when they differ, so callers should
 * fetch the service through getInstance rather than keep it. The static retrofit builder is shared
 * with HttpsResp, which adds its own converter.
 */
package com.lorsanex.android_fr.http;

import com.lorsanex.android_fr.api2.ApiService;
import com.lorsanex.android_fr.api2.UrlConfig;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit service on UrlConfig.baseUrl; built again when baseUrl has been changed.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final String baseUrl;
    private final ApiService apiService;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // The Gson converter parses replies into ApiService's declared types; the shared builder
        // carries no converter of its own.
        apiService = retrofit(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    /**
     * Retrofit on the base URL, with the app's HTTP client and RxJava streams.
     */
    public static Retrofit.Builder retrofit(String baseUrl) {
        // Each call makes a new OkHttpClient, so every rebuilt service gets its own; connect and
        // read each give up after 15 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    public static synchronized RetrofitClient getInstance() {
        // Synchronized so two threads can't both see a missing or stale instance and build two; a
        // changed UrlConfig.baseUrl replaces the instance.
        if (instance == null || !instance.baseUrl.equals(UrlConfig.baseUrl)) {
            instance = new RetrofitClient(UrlConfig.baseUrl);
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * 子线程请求，主线程回调
     */
    public <T> void subscribe2(Observable<T> observable, Observer<? super T> observer) {
        // subscribeOn runs the request on the io pool; observeOn delivers onNext and onError on
        // the Android main thread, so the observer may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}

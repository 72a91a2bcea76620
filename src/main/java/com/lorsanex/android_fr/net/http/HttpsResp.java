/*
 * Follows RetrofitClient's cached, rebuild-on-base-URL-change pattern, but its ApiService returns
 * the reply as a raw String through the scalars converter. subscribe2 wraps that String back into
 * a ResponseBody so ResponseHandler, which reads a body, can process it on the main thread.
 */
package com.lorsanex.android_fr.net.http;

import com.lorsanex.android_fr.api2.UrlConfig;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.RetrofitClient;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit on UrlConfig.baseUrl whose service answers with the reply as text; built again when
 * baseUrl has been changed.
 */
public class HttpsResp {
    private static HttpsResp instance;
    private final String baseUrl;
    private final ApiService apiService;

    private HttpsResp(String baseUrl) {
        this.baseUrl = baseUrl;
        // Reuses RetrofitClient's builder, with its timeouts and RxJava adapter, and adds only the
        // scalars converter, so String return types come back as the raw text.
        apiService = RetrofitClient.retrofit(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized HttpsResp getInstance() {
        // Rebuilt when UrlConfig.baseUrl no longer matches the one this instance was built with.
        if (instance == null || !instance.baseUrl.equals(UrlConfig.baseUrl)) {
            instance = new HttpsResp(UrlConfig.baseUrl);
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * 子线程请求，主线程回调；the text goes to the handler as the reply body
     */
    public void subscribe2(Observable<String> observable, ResponseHandler handler) {
        // map also runs on the io thread, since subscribeOn applies to the whole upstream chain;
        // the text is wrapped with a JSON media type so ResponseHandler can read it through
        // body.string().
        observable.map(text -> ResponseBody.create(MediaType.parse("application/json"), text))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler);
    }

    /**
     * Its methods return Observable<String>, which the scalars converter fills with the reply text
     * as it arrived.
     */
    public interface ApiService {
        /**
         * 稿件详情 (same path as api2.ApiService.getArticleDetail)
         */
        @POST("/1.0/article/detail2")
        Observable<String> getArticleDetail(@QueryMap Map<String, String> params);
    }
}

package com.lorsanex.android_fr.api3;

import com.lorsanex.android_fr.base.DisposableHolder;
import com.lorsanex.android_fr.http.RetrofitClient;

import io.reactivex.observers.d_2;
import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewsApi extends DisposableHolder {
    public NewsApi(io.reactivex.disposables.a_2 disposable) {
        super(disposable);
    }

    public static void fetchChannelPage(String channelId, String pageNum, d_2<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("pageNum", pageNum);
        z dataObservable = RetrofitClient.getInstance().getApiService().getChannelNews(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchDetail(String uuid, d_2<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        z dataObservable = RetrofitClient.getInstance().getApiService().getDetail(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchByUuids(String uuidsCsv, d_2<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuids", uuidsCsv);
        z dataObservable = RetrofitClient.getInstance().getApiService().getByUuids(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchBatch(String uuidsCsv, d_2<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuids", uuidsCsv);
        z dataObservable = RetrofitClient.getInstance().getApiService().getByUuids(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchPage(String pageNum, d_2<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        z dataObservable = RetrofitClient.getInstance().getApiService().getPage(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchItem(String uuid, d_2<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        z dataObservable = RetrofitClient.getInstance().getApiService().getItem(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchFeed(String pageNum, d_2<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        z dataObservable = RetrofitClient.getInstance().getApiService().getFeed(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchConfig(d_2<ResponseBody> callback) {
        z dataObservable = RetrofitClient.getInstance().getApiService().getConfig();
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void search(int pageNum, String keyword, d_2<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageNum", String.valueOf(pageNum));
        z dataObservable = RetrofitClient.getInstance().getApiService().search(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchArticle(String uuid, d_2<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        z dataObservable = RetrofitClient.getInstance().getApiService().getArticle(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchDefault(d_2<ResponseBody> callback) {
        z dataObservable = RetrofitClient.getInstance().getApiService().getDefault();
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }
}

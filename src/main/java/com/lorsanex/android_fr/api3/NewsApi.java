/*
 * Sends each news-service request through one pattern. Each static method puts its arguments into
 * a fresh string-to-string map, asks the RetrofitClient singleton's API service for the matching
 * Observable, and passes that Observable with the caller's DisposableObserver to subscribe2.
 * Results therefore reach the caller only through that callback. The static methods use no
 * instance state; the constructor only hands a CompositeDisposable to DisposableHolder.
 */
package com.lorsanex.android_fr.api3;

import com.lorsanex.android_fr.base.DisposableHolder;
import com.lorsanex.android_fr.http.RetrofitClient;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewsApi extends DisposableHolder {
    public NewsApi(io.reactivex.disposables.CompositeDisposable disposable) {
        super(disposable);
    }

    /**
     * Both values are sent as the strings given, under "channelId" and "pageNum", with no checks
     * or defaults.
     */
    public static void fetchChannelPage(String channelId, String pageNum, DisposableObserver<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("pageNum", pageNum);
        // The raw Observable type drops the generic element type, so nothing here checks that the
        // service call yields ResponseBody.
        Observable dataObservable = RetrofitClient.getInstance().getApiService().getArticleList(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void addFavorite(String uuid, DisposableObserver<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        Observable dataObservable = RetrofitClient.getInstance().getApiService().addCollect(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    /**
     * The argument goes under the key "uuids" exactly as passed; nothing here splits or joins it,
     * so the caller builds the whole value.
     */
    public static void deleteFavorite(String uuidsCsv, DisposableObserver<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuids", uuidsCsv);
        Observable dataObservable = RetrofitClient.getInstance().getApiService().deleteCollect(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    /**
     * This sends the same "uuids" map to the same deleteCollect call as deleteFavorite.
     */
    public static void deleteFavorites(String uuidsCsv, DisposableObserver<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuids", uuidsCsv);
        Observable dataObservable = RetrofitClient.getInstance().getApiService().deleteCollect(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    /**
     * The page number is sent as given; the request has no other filter.
     */
    public static void fetchBrowseHistory(String pageNum, DisposableObserver<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        Observable dataObservable = RetrofitClient.getInstance().getApiService().getBrowseList(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchArticleDetail(String uuid, DisposableObserver<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        Observable dataObservable = RetrofitClient.getInstance().getApiService().getArticleDetailFr(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void fetchFavorites(String pageNum, DisposableObserver<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        Observable dataObservable = RetrofitClient.getInstance().getApiService().getCollectList(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    /**
     * No parameter map is built; getAppVersion takes no arguments.
     */
    public static void fetchVersion(DisposableObserver<ResponseBody> callback) {
        Observable dataObservable = RetrofitClient.getInstance().getApiService().getAppVersion();
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    /**
     * This is the only method that takes an int page and converts it itself; for example, 2 is
     * sent as "2" beside the keyword.
     */
    public static void search(int pageNum, String keyword, DisposableObserver<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageNum", String.valueOf(pageNum));
        Observable dataObservable = RetrofitClient.getInstance().getApiService().searchHome(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    public static void addBrowseRecord(String uuid, DisposableObserver<ResponseBody> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        Observable dataObservable = RetrofitClient.getInstance().getApiService().addBrowse(params);
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }

    /**
     * deleteBrowse is called with no map, so the request names no particular record.
     */
    public static void clearBrowseHistory(DisposableObserver<ResponseBody> callback) {
        Observable dataObservable = RetrofitClient.getInstance().getApiService().deleteBrowse();
        RetrofitClient.getInstance().subscribe2(dataObservable, callback);
    }
}

/*
 * Sends article requests. Each method packs its arguments into a string map and builds the
 * matching Observable from the shared RetrofitClient's api service. It subscribes the caller's
 * observer through subscribe2, then adds that observer to the CompositeDisposable handed to the
 * constructor. Registration is skipped when the holder was built with null, so clearing a
 * composite never reaches such requests.
 */
package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.base.DisposableHolder;
import com.lorsanex.android_fr.http.RetrofitClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ArticleApi extends DisposableHolder {

    /**
     * The composite is passed up to DisposableHolder, whose disposables field every method here
     * reads; null is accepted.
     */
    public ArticleApi(CompositeDisposable disposables) {
        super(disposables);
    }

    /**
     * 获取文章详情
     *
     * @param articleUuid 文章uuid
     * @param observer    回调
     */
    public void getArticleInfo(String articleUuid, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("articleUuid", articleUuid);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getArticleDetail(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    public void addStarRecord(String articleUuid, String starUuid, String channelId, String position,
                              DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // All four values go into the map as given, so a null argument is stored as a null value
        // rather than being dropped.
        map.put("articleUuid", articleUuid);
        map.put("starUuid", starUuid);
        map.put("channelId", channelId);
        map.put("position", position);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().shareStarArticle(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    public void submitFacelook(String uuid, int facelookId, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("articleUuid", uuid);
        // Concatenation with an empty string turns the int into its decimal text, e.g. 7 becomes
        // "7", because every map value must be a String.
        map.put("facelookId", facelookId + "");
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().clickFaceLook(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

}

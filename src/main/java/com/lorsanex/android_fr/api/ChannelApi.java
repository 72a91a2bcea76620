/*
 * Fetches home, channel, recommendation, search and subscription data, and adds or removes type
 * "1" subscription records. Each call fills a string map with its parameters, asks
 * RetrofitClient's shared api service for the Observable and subscribes the given observer through
 * subscribe2. Most calls then add the observer to the CompositeDisposable held through
 * DisposableHolder when it is non-null; the two subscription-record calls do not, so clearing that
 * composite does not reach them. Paging is driven by the caller, who passes the page number each
 * time.
 */
package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.base.DisposableHolder;
import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.LogUtils2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ChannelApi extends DisposableHolder {

    /**
     * A null composite is allowed; each registration below checks for it first.
     */
    public ChannelApi(CompositeDisposable disposables) {
        super(disposables);
    }

    public void getPagedNews(int pageNum, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf gives the decimal text the map needs, e.g. page 3 is sent as "3".
        map.put("pageNum", String.valueOf(pageNum));

        // This paged feed goes to getHomeIndex3, while getPagedHomeData below uses the
        // getHomeIndex2 overload with the same pageNum map.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getHomeIndex3(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    public void getLatestChannels(DisposableObserver<ResponseBody> observer) {
        // No parameters are added; the empty map is still passed because getIndex2Channels is
        // called with one.
        HashMap<String, String> map = new HashMap<>();

        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getIndex2Channels(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    public void getHomeData(DisposableObserver<ResponseBody> observer) {
        // The no-argument getHomeIndex2 is called, with no page number, unlike getPagedHomeData.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getHomeIndex2();
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    public void getPagedHomeData(int pageNum, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getHomeIndex2(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    public void getChannelPage(String columnId, int pageNum, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // The columnId argument is sent under the key "channelId".
        map.put("channelId", columnId);
        map.put("pageNum", String.valueOf(pageNum));
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getIndex2ChannelById(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    /**
     * 推荐列表
     */
    public void getRecommend(DisposableObserver<ResponseBody> observer) {
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getIndex2Recommend();
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    /**
     * 取消订阅
     */
    public void cancelThirdPartyRecord(String id,  DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // Sends the same type "1" and thirdUuid keys as addThirdPartyRecord, but to
        // cancelSubscribe instead of subscribe.
        map.put("type", "1");
        map.put("thirdUuid", id);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().cancelSubscribe(map);
        // The observer is not added to disposables here, so it stays outside the composite's
        // lifetime.
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }

    /**
     * Adds the subscription record (type "1") that cancelThirdPartyRecord takes back.
     */
    public void addThirdPartyRecord(String id,  DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("thirdUuid", id);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().subscribe(map);
        // As with cancelThirdPartyRecord, the observer is subscribed but not registered in
        // disposables.
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }

    public void searchByKeyword(int pageNum, String keyword, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // The keyword is sent unchanged; a null keyword goes in as a null map value.
        map.put("keyword", keyword);
        map.put("pageNum", String.valueOf(pageNum));

        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().searchHome(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }

    public void getPagedSubscribes(int pageNum, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));

        // Subscriptions are paged here by pageNum alone, with no type key, through the same
        // getSubscribeList endpoint that other classes call with a type.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getSubscribeList(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
        if (disposables != null) {
            disposables.add(observer);
        }
    }


}

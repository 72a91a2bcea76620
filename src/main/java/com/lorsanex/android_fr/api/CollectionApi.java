/*
 * Requests collection lists, subscription counts, related audio pages and duration updates, and
 * binds or unbinds type "3" third-party records for the current user. Unlike the
 * DisposableHolder-based classes, it keeps no CompositeDisposable, so every observer it subscribes
 * through RetrofitClient's subscribe2 is owned and disposed only by the caller. Each method logs
 * its parameter map through LogUtils2 before subscribing.
 */
package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.UserInfoManager;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class CollectionApi {
    public void getPagedCollection(int pageNum,int pageSize, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // Both numbers are sent as decimal text, e.g. page 2 of size 20 gives pageNum "2" and
        // pageSize "20".
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getCollectList(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);

    }

    public void getTypeCount(int type, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");
        LogUtils2.logError("map", map.toString());
        // The type is sent alone to getSubscribeList, the endpoint ChannelApi pages with pageNum
        // instead.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getSubscribeList(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);

    }

    public void getPagedFavorites(int pageNum,int pageSize, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        LogUtils2.logError("map", map.toString());
        // Sends the same pageNum and pageSize map to the same getCollectList endpoint as
        // getPagedCollection.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getCollectList(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }

    public void updateDurationBatch(List<String> uuidList, String duration, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // Every id is followed by a comma, so the list ["a", "b"] becomes "a,b," with a trailing
        // separator. An empty list gives an empty string, and a null list throws
        // NullPointerException in the loop.
        StringBuffer buffer = new StringBuffer();
        for (String s : uuidList
        ) {
            buffer.append(s + ",");
        }
        map.put("duration", duration);
        map.put("ids", buffer.toString());
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().updateDurationBatch(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }

    public void getRelatedPage(String uuid, String pageNum, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        LogUtils2.logError("map", map.toString());
        map.put("id", uuid);
        // pageNum arrives already as a String and is passed through without conversion.
        map.put("pageNum", pageNum);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getAudioRecommend(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }

    /**
     * 第三方绑定
     */
    public void bindThirdParty(String uuid, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // Type "3" goes to the same subscribe endpoint that ChannelApi.addThirdPartyRecord calls
        // with type "1", here with the user uuid read from UserInfoManager at call time.
        map.put("type", "3");
        map.put("userUuid", UserInfoManager.getInstance().getUser().getUserUuid());
        map.put("thirdUuid", uuid);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().subscribe(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }

    /**
     * 第三方解绑
     */
    public void unbindThirdParty(String uuid, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "3");
        map.put("userUuid", UserInfoManager.getInstance().getUser().getUserUuid());
        map.put("thirdUuid", uuid);
        LogUtils2.logError("map", map.toString());
        // Uses the same three keys as bindThirdParty, but calls cancelSubscribe.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().cancelSubscribe(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }
}

/*
 * Requests collection pages, tag and detail pages, start banners and a device report from the
 * backend through the RetrofitClient singleton's API service. Each method fills a string map from
 * its arguments and takes the Observable the service returns. It passes that Observable with the
 * caller's observer to subscribe2, then adds the observer to the inherited disposables composite
 * when one is present. Tracking observers there lets the owner dispose all of them at once.
 */
package com.lorsanex.android_fr.api;

import android.os.Build;
import android.provider.Settings;

import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.base.DisposableHolder;
import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.DeviceInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class AppApi extends DisposableHolder {

    /**
     * The composite goes to DisposableHolder; every method below checks its disposables field for
     * null before adding to it.
     */
    public AppApi(io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(compositeDisposable);
    }

    /**
     * The int page is sent as text, e.g. 2 becomes "2"; UserApi.getCollectionPage reaches the same
     * getCollectList call with a string page.
     */
    public void getCollection(int pageNum, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));

        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getCollectList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
        // Adding after subscribe2 matters: if the composite is already disposed, RxJava's add
        // disposes the observer at once instead of keeping it.
        if (disposables != null) {
            disposables.add(subscriber);
        }
    }

    /**
     * The label goes under "tag" to getZhishiList, the same call ArticleApi2.getTypeList uses with
     * a "type" key instead.
     */
    public void getTagArticles(int pageNum, String label, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("tag", label);
        map.put("pageNum", pageNum + "");
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getZhishiList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
        if (disposables != null) {
            disposables.add(subscriber);
        }
    }

    public void getXinHuaArticles(int pageNum, String xinhuaUuid,
        io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("xinHuaUuid", xinhuaUuid);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getXinhuaDetail(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
        if (disposables != null) {
            disposables.add(subscriber);
        }
    }

    public void getBanners(io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getStartAd();
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
        if (disposables != null) {
            disposables.add(subscriber);
        }
    }
    /**
     * The ANDROID_ID is sent under both openudid and udid, and idfa, ip and vendor_id always go as
     * empty strings.
     */
    public void reportDeviceInfo( io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {

        String androidId;
        // MainActivity.instance is static; if it is null or the lookup throws, the catch falls
        // back to an empty id so the report still goes out.
        try {
            androidId = Settings.Secure.getString(MainActivity.instance.getContentResolver(),Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
            androidId = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("device_model", Build.MODEL);
        map.put("idfa", "");
        map.put("ip", "");
        map.put("openudid", androidId);
        map.put("os", "Android");
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("resolution", DeviceInfo.getScreenResolution());
        map.put("udid", androidId);
        map.put("vendor_id", "");
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().reportDeviceInfo(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
        if (disposables != null) {
            disposables.add(subscriber);
        }
    }
}

/*
 * Fetches settings by calling getAppVersion, subscribing the observer through subscribe2 and
 * tracking it in the composite held through DisposableHolder.
 */
package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.base.DisposableHolder;
import com.lorsanex.android_fr.http.RetrofitClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class SettingsApi extends DisposableHolder {

    public SettingsApi(CompositeDisposable disposables) {
        super(disposables);
    }

    public void getSettings(DisposableObserver<ResponseBody> observer) {
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getAppVersion();
        RetrofitClient.getInstance().subscribe2(observable, observer);
        // The composite must be non-null. With null, this add throws NullPointerException after
        // the request has already been subscribed.
        disposables.add(observer);
    }
}

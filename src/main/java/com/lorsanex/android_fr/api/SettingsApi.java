package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.base.DisposableHolder;
import com.lorsanex.android_fr.http.RetrofitClient;

import io.reactivex.disposables.a_2;
import io.reactivex.observers.d_2;
import io.reactivex.z;

import okhttp3.ResponseBody;

/**
 * getSettings requires the disposables container given to the constructor to be non-null.
 */
public class SettingsApi extends DisposableHolder {

    public SettingsApi(a_2 disposables) {
        super(disposables);
    }

    public void getSettings(d_2<ResponseBody> observer) {
        z<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getSettings();
        RetrofitClient.getInstance().subscribe2(observable, observer);
        // Unlike the other API classes, there is no null check here, so a null container throws
        // NullPointerException only after the request has already been started.
        disposables.b(observer);
    }
}

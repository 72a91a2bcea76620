/*
 * Sets up process-wide state when the app starts. It stores this instance and a main-thread
 * Handler in static fields, and lets the news.baseUrl system property replace UrlConfig.baseUrl.
 * It then initialises toasts, analytics and AppsFlyer, reading AppsFlyer's dev key from manifest
 * meta-data. The static getters return null until onCreate has run, and getAppContext throws a
 * NullPointerException in that window.
 */
package com.lorsanex.android_fr;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.privates.analysis.api.JAnalysisPrivatesApi;

import com.appsflyer.AppsFlyerLib;
import com.hjq.toast.ToastUtils;
import com.lorsanex.android_fr.api2.UrlConfig;

public class MyApplication extends Application {
    /**
     * The setting that points the app at another news server, e.g. -Dnews.baseUrl=http://127.0.0.1:8080
     */
    public static final String BASE_URL_SETTING = "news.baseUrl";
    /**
     * The manifest meta-data that holds AppsFlyer's dev key.
     */
    public static final String APPSFLYER_DEV_KEY = "APPSFLYER_DEV_KEY";

    /**
     * Set in onCreate and never cleared, so every static getter shares this one instance for the
     * life of the process.
     */
    private static MyApplication app;
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread whichever
     * thread posts them.
     */
    private static Handler mainHandler;
    /**
     * 视频声音开关，true 为有声
     */
    private boolean soundOn;
    private boolean exitFullscreen;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mainHandler = new Handler(Looper.getMainLooper());
        String baseUrl = System.getProperty(BASE_URL_SETTING);
        // A missing or empty property leaves the default UrlConfig.baseUrl untouched.
        if (baseUrl != null && !baseUrl.isEmpty()) {
            UrlConfig.baseUrl = baseUrl;
        }
        ToastUtils.init(this);
        JAnalysisPrivatesApi.init(this);
        // init gets the key before start begins tracking; a missing key is passed as null.
        AppsFlyerLib.getInstance().init(appsFlyerDevKey(), null, this);
        AppsFlyerLib.getInstance().start(this);
    }

    private String appsFlyerDevKey() {
        try {
            // GET_META_DATA is needed here; without it ApplicationInfo.metaData is left null.
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? null : metaData.getString(APPSFLYER_DEV_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static MyApplication getApp() {
        return app;
    }

    public static MyApplication getInstance() {
        return app;
    }

    public static Context getAppContext() {
        return app.getApplicationContext();
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public void setExitFullscreen(boolean exitFullscreen) {
        this.exitFullscreen = exitFullscreen;
    }

    /**
     * The greenDAO session over the app's database (xinhua.db), opened on first use.
     */
    public com.jalviren.gen.DaoSession getComponent() {
        return com.jalviren.gen.DBSqlitUntil.Companion.getInstance().getMDaoSession();
    }
}

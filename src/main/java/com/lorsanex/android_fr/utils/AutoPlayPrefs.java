/*
 * Singleton over the "autoPlay" boolean in the app settings store; every read and write goes
 * straight to SharedPreferences, so nothing is cached here.
 */
package com.lorsanex.android_fr.utils;

import com.lorsanex.android_fr.MyApplication;

/**
 * WiFi 下视频自动播放开关
 */
public class AutoPlayPrefs {
    private static final String AUTO_PLAY_KEY = "autoPlay";
    private static AutoPlayPrefs instance;

    public static synchronized AutoPlayPrefs getInstance() {
        if (instance == null) {
            instance = new AutoPlayPrefs();
        }
        return instance;
    }

    public boolean isAutoPlay() {
        // True when the key has never been written.
        return PreferenceHelper.getInstance(MyApplication.getApp()).getBoolean(AUTO_PLAY_KEY, true);
    }

    public boolean isAutoPlayEnabled() {
        // Same value as isAutoPlay.
        return isAutoPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        PreferenceHelper.getInstance(MyApplication.getApp()).putBoolean(AUTO_PLAY_KEY, autoPlay);
    }
}

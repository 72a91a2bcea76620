/*
 * Thin wrapper over the private "app_settings" SharedPreferences file for boolean and string
 * values; each getInstance makes a new wrapper over the same shared store.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置 (SharedPreferences)
 */
public class PreferenceHelper {
    private static final String PREFS_NAME = "app_settings";
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // Uses the application context, so a wrapper never holds on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The framework keeps one SharedPreferences per name, so a helper is cheap to make.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}

/*
 * Thin wrappers over android.util.Log at five levels, each offered in a tagged form and in a form
 * that uses DEFAULT_TAG.
 */
package com.lorsanex.android_fr.utils;

import android.util.Log;

/**
 * 日志工具，可配置调试开关和默认TAG
 */
public class LogUtils2 {

    /**
     * Global switch read on every call. When false, each method skips logging and returns 0;
     * otherwise it returns what the platform Log call returns. It is public and mutable, so any
     * code can toggle it at run time.
     */
    public static boolean enabled = true;

    /**
     * Tag used by the single-argument overloads.
     */
    private static String DEFAULT_TAG = "Logger";

    public static int logVerbose(String tag, String msg) {
        if (!enabled) return 0;
        return Log.v(tag, msg);
    }

    public static int logDebug(String tag, String msg) {
        if (!enabled) return 0;
        return Log.d(tag, msg);
    }

    public static int logInfo(String tag, String msg) {
        if (!enabled) return 0;
        return Log.i(tag, msg);
    }

    public static int logWarn(String tag, String msg) {
        if (!enabled) return 0;
        return Log.w(tag, msg);
    }

    public static int logError(String tag, String msg) {
        if (!enabled) return 0;
        return Log.e(tag, msg);
    }

    public static int logVerbose(String msg) {
        if (!enabled) return 0;
        return Log.v(DEFAULT_TAG, msg);
    }

    public static int logDebug(String msg) {
        if (!enabled) return 0;
        return Log.d(DEFAULT_TAG, msg);
    }

    public static int logInfo(String msg) {
        if (!enabled) return 0;
        return Log.i(DEFAULT_TAG, msg);
    }

    public static int logWarn(String msg) {
        if (!enabled) return 0;
        return Log.w(DEFAULT_TAG, msg);
    }

    public static int logError(String msg) {
        if (!enabled) return 0;
        return Log.e(DEFAULT_TAG, msg);
    }
}

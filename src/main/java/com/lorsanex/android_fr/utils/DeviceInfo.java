package com.lorsanex.android_fr.utils;

import android.os.Build;

/**
 * 设备信息：机型与系统版本
 */
public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }
}

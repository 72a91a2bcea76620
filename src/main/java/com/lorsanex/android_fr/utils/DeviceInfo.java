/*
 * Reports the device model, Android release and screen resolution as text.
 */
package com.lorsanex.android_fr.utils;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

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

    /**
     * 屏幕分辨率, "width*height" in pixels (AppApi.reportDeviceInfo)
     */
    public static String getScreenResolution() {
        // System-wide display metrics, not those of any Context; a screen 1080 wide and 2340 high
        // yields "1080*2340".
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}

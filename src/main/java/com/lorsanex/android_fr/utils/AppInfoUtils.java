/*
 * Reads the app's own version code and name from PackageManager, falling back to 0 or an empty
 * string when the package info can't be found.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {
    /**
     * Flags 0 asks for basic package info only; null when the lookup fails.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 版本号，如 1.0
     */
    public static String getAppVersion(Context context) {
        // Same value as getVersionName.
        return getVersionName(context);
    }
}

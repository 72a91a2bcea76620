/*
 * Reads the app key from the manifest meta-data, giving "" whenever it can't.
 */
package cn.jiguang.privates.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app key is the manifest meta-data JIGUANG_PRIVATES_APPKEY.
 */
public class AppInfo {

    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object appKey = info.metaData == null ? null : info.metaData.get("JIGUANG_PRIVATES_APPKEY");
            // toString covers meta-data that the platform stored as a number; a missing bundle or
            // key gives "", and so does any failed lookup.
            return appKey == null ? "" : appKey.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}

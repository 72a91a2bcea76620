/*
 * Three names for one connectivity check: each delegates to NetworkUtil.isConnected with
 * MyApplication.getApp(), which is null before onCreate.
 */
package com.lorsanex.android_fr.http;

import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.utils.NetworkUtil;

public class NetworkUtils2 {
    public static boolean isNetworkAvailable() {
        return NetworkUtil.isConnected(MyApplication.getApp());
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }
}

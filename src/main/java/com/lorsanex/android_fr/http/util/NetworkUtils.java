/*
 * Connectivity check bound to the application context, for callers without a Context.
 */
package com.lorsanex.android_fr.http.util;

import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.utils.NetworkUtil;

public class NetworkUtils {
    public static boolean isConnected() {
        return NetworkUtil.isConnected(MyApplication.getApp());
    }
}

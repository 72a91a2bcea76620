/*
 * Supplies the version and flag values that register and login send. The version is copied from
 * JCoreBuild.VERSION on the first ensureLoaded call, so both version getters return null before
 * that. The platform type, login flag and business value are always 0.
 */
package cn.jiguang.privates.core;

import android.content.Context;

/**
 * The SDK build's version and flags that register and login send.
 */
public class SdkVersionInfo {
    private static String sdkVersion;

    public static synchronized void ensureLoaded() {
        if (sdkVersion == null) {
            sdkVersion = JCoreBuild.VERSION;
        }
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static String getRegVersion() {
        return sdkVersion;
    }

    public static byte getPluginPlatformType(Context context) {
        return 0;
    }

    public static short getLoginFlag() {
        return 0;
    }

    public static long getRegBusiness() {
        return 0;
    }
}

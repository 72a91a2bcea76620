package com.lorsanex.android_fr.utils;

import com.lorsanex.android_fr.MyApplication;

/**
 * 公共参数：网页 cookie 的设备号，分享链接后追加的参数
 */
public class CommonParamsProvider {
    private static CommonParamsProvider instance;

    public static synchronized CommonParamsProvider getInstance() {
        if (instance == null) {
            instance = new CommonParamsProvider();
        }
        return instance;
    }

    /**
     * 设备号
     */
    public String getDeviceToken() {
        return DeviceUtils.getAndroidId(MyApplication.getApp());
    }

    /**
     * Starts the query string of a shared link: app version and platform.
     */
    public String getLinkParams() {
        // Begins with "?", so the link it is appended to must have no query of its own. Example:
        // version 1.0 gives "?xhw_version=1.0&xhw_platform=ANDROID".
        return "?xhw_version=" + AppInfoUtils.getAppVersion(MyApplication.getApp()) + "&xhw_platform=ANDROID";
    }
}

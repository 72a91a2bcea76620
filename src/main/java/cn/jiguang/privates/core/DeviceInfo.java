/*
 * Collects device and app facts once per process: the first get builds the instance under a lock
 * and later calls return that same instance, so the values are those read at the first call.
 */
package cn.jiguang.privates.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.TimeZone;

/**
 * What the SDK tells its servers about the device, read once.
 */
public class DeviceInfo {
    private static DeviceInfo instance;

    public String deviceSerial;
    public String apkVersion;
    public String osVersion;
    public String model;
    public String baseband;
    public String buildId;
    /**
     * channel, macAddress and imsi start with fixed values and are not read from the device here.
     */
    public String channel = "";
    public String timeZone;
    public String macAddress = "unknown";
    public String imsi = "";
    public String androidId;

    public static synchronized DeviceInfo get(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    private DeviceInfo(Context context) {
        deviceSerial = Build.SERIAL;
        osVersion = Build.VERSION.RELEASE;
        model = Build.MODEL;
        baseband = Build.getRadioVersion();
        buildId = Build.ID;
        timeZone = TimeZone.getDefault().getID();
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            apkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            apkVersion = "";
        }
    }
}

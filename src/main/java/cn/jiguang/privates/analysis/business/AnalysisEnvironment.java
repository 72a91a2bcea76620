/*
 * Gives the device and app entries attached to events and holds the SDK's on switch, which
 * JAnalysisPrivatesApi.init sets; the device entries come from the once-read DeviceInfo, and the
 * common entries come from AnalysisConfig's stored map.
 */
package cn.jiguang.privates.analysis.business;

import android.content.Context;

import cn.jiguang.privates.analysis.core.UploadTask;
import cn.jiguang.privates.analysis.store.AnalysisConfig;
import cn.jiguang.privates.core.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The build-info entries that EventUploader adds to every event, and the SDK's enabled switch.
 */
public class AnalysisEnvironment {
    public static boolean enabled;

    /**
     * Builds a new four-entry map on every call, so a caller's changes never reach another caller.
     */
    public static Map<String, Object> getDeviceInfo(Context context) {
        DeviceInfo deviceInfo = DeviceInfo.get(context);
        Map<String, Object> map = new HashMap<>();
        map.put("os_version", deviceInfo.osVersion);
        map.put("model", deviceInfo.model);
        map.put("app_version", deviceInfo.apkVersion);
        map.put("package", context.getPackageName());
        return map;
    }

    // The common map kept by AnalysisConfig.setCommonMap.
    public static Map<String, Object> getCommonInfo() {
        // Before init has stored a context there is nothing to read, so an empty map is returned.
        if (UploadTask.appContext == null) {
            return new HashMap<>();
        }
        return AnalysisConfig.getStaticMap(UploadTask.appContext);
    }
}

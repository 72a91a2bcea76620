/*
 * Sends the user to system settings, either this app's details page or the location services page,
 * and checks location permission and notification state. onLocationSwitchChanged and
 * openAppSettingsThrottled share lastPromptTime through isClickAllowed, so a call to either is
 * dropped within one second of an accepted call to either. openLocationSettings opens settings
 * only when both location providers are off.
 */
package com.lorsanex.android_fr.location;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.library.SwitchButton;
import com.lorsanex.android_fr.ui.personalcenter.PersonalSettingsActivity;

/**
 * 权限通用类
 */
public class LocationPermissionHelper {

    /**
     * The request code for both startActivityForResult calls in openLocationSettings. The result
     * comes back to that activity with this code.
     */
    public static int locationRequestCode = 10012;//定位设置


    /**
     * 处理定位开关切换
     */
    public static void onLocationSwitchChanged(PersonalSettingsActivity activity, boolean isChecked, SwitchButton switchButton) {
        if (!isClickAllowed()){//限制时间，避免多次调用，弹出多个页面
            return;
        }

        // Both switch states open the same app details page, where the user grants or revokes the
        // permission.
        if (isChecked) {
            openAppSettings(activity);
        } else {
            openAppSettings(activity);
        }
    }

    /**
     * 检查系统定位服务是否已启用
     */
    private static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The result is true if either provider is on. With GPS off and network on it is true, and
        // openLocationSettings then opens nothing.
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * 检查通知权限
     */
    public static boolean areNotificationsEnabled(Context context) {
        // Gives the app-level notification setting as the system reports it.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * 跳转到应用权限页面
     */
    private static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI for this app's own name opens this app's page, not a list of apps.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // There is no catch here, so an ActivityNotFoundException would reach the caller.
        context.startActivity(intent); // 不需要检查，这是最基本的系统设置界面
    }


    /**
     * 跳转到系统应用详情页（直接定位到当前应用）
     * @param context 上下文
     */
    public static void openAppSettingsThrottled(Context context) {
        if (!isClickAllowed()){//限制时间，避免多次调用，弹出多个页面
            return;
        }

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        context.startActivity(intent);
    }

    /**
     * 检查是否有定位权限
     */
    public static boolean hasLocationPermission(Context context) {
        // Either grant is enough, so a user who allowed only approximate location still gets true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void openLocationSettings(Activity activity) {
        // 首先检查系统定位服务是否开启
        if (!isLocationEnabled(activity)) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            try {
                activity.startActivityForResult(intent, locationRequestCode);
            } catch (ActivityNotFoundException e) {
                // 备用方案：打开系统设置
                intent.setAction(Settings.ACTION_SETTINGS);
                try {
                    activity.startActivityForResult(intent, locationRequestCode);
                } catch (Exception ex) {
                    // If the fallback also fails, the error is only printed and the user sees
                    // nothing.
                    ex.printStackTrace();
                }
            }
        }

    }


    private static long lastPromptTime = 0;
    private static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // The gap must be strictly over 1000 ms. After an accepted call at t=5000, a call at 6000
        // is dropped and one at 6001 passes. Dropped calls leave lastPromptTime unchanged, and the
        // initial 0 lets the first call through.
        if (currentTime - lastPromptTime > 1000) { // 1秒内只提示一次
            lastPromptTime = currentTime;
            return true;
        }
        return false;
    }

}

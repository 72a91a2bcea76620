/*
 * Device helpers: an identifier made by MD5-hashing the Android ID joined with the build serial, a
 * whitespace-free model name, a manufacturer lookup, a phone-capability check through
 * TelephonyManager, a hex MD5 helper, and a direct call intent guarded by the CALL_PHONE
 * permission. The private constructor throws, so the class cannot be instantiated.
 */
package com.lorsanex.android_fr.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.lorsanex.android_fr.MyApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 与设备相关的工具类
 * 设备标识、机型、厂商信息、拨打电话等
 */
public class DeviceUtils {

    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    static final String DEVICE_INFO_TAG = "设备信息";

    @SuppressLint("HardwareIds")
    static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String serialNumber = Build.SERIAL;
        // String concatenation turns a null part into the text "null" before hashing.
        String md5Id = md5(androidId + serialNumber);
        LogUtils2.logError("android-id", androidId);
        LogUtils2.logError("android-id-序列号", serialNumber);
        LogUtils2.logError("android-id-md5", md5Id);
        if (!StringUtils.isBlank(md5Id)) {
            return md5Id;
        }
        return "";
    }

    public static String getDeviceModel() {
        // "\\s*" matches every run of whitespace, so a model such as "A B C" becomes "ABC".
        return Build.MODEL != null ? Build.MODEL.trim().replaceAll("\\s*", "") : "";
    }

    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) MyApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean isPhoneDevice() {
        // Any phone type other than PHONE_TYPE_NONE counts as a phone, including GSM, CDMA and
        // SIP.
        return getTelephonyManager().getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static String md5(String string) {
        if (StringUtils.isBlank(string))
            return "";
        byte[] hash;
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder rt = new StringBuilder();
        for (byte b : hash) {
            // Masking with 0xff turns the signed byte into 0–255, and the zero pad keeps two hex
            // digits per byte, so the result is 32 characters. For example, byte -1 becomes "ff"
            // and byte 10 becomes "0a".
            String str = Integer.toHexString(b & 0xff);
            if (str.length() == 1) {
                str = "0" + str;
            }
            rt.append(str);
        }
        return rt.toString();
    }

    public static String getManufacturer() {
        LogUtils2.logError(DEVICE_INFO_TAG, Build.MANUFACTURER);
        return Build.MANUFACTURER;
    }
    public static void callPhone(Context context, String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        // ACTION_CALL dials at once without a confirmation screen, so the call is made only when
        // the CALL_PHONE permission is held.
        Intent intent = new Intent(Intent.ACTION_CALL, uri);

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            // 没有拨号权限时不拨打
            return;
        }
        context.startActivity(intent);
    }

}

/*
 * Answers device questions for the core: whether a network is connected, the country code, and the
 * cached extra and IMEI values, where both cached-value methods return the caller's default.
 */
package cn.jiguang.privates.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Returns false when there is no connectivity service or no active network.
        return info != null && info.isConnected();
    }

    // Nothing is cached on this build: the default is returned.
    public static String getCachedExtra(String defaultValue) {
        return defaultValue;
    }

    public static String getCachedImei(String defaultValue) {
        return defaultValue;
    }

    /** The network's country, else the locale's. */
    public static String getCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager == null ? null : manager.getNetworkCountryIso();
        // An empty or missing network country falls back to the locale: with no network country
        // and a United States locale, the result is "US".
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry() : country;
    }
}

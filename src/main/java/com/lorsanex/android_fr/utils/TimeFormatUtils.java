/*
 * Formats millisecond timestamps as local date-time text.
 */
package com.lorsanex.android_fr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss（本地时区）
     */
    public static String formatTimestamp(long millis) {
        // A formatter is made per call, which keeps this usable from any thread, as
        // SimpleDateFormat instances are not thread-safe; 0 in UTC gives "1970-01-01 00:00:00".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}

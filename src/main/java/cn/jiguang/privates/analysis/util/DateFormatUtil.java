/*
 * Formats the current time while sharing SimpleDateFormat, which is not thread-safe, through one
 * ThreadLocal per pattern. Each thread therefore builds its own English-locale formatter on first
 * use and reuses it afterwards.
 */
package cn.jiguang.privates.analysis.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class DateFormatUtil {
    /**
     * Maps each pattern to its per-thread formatter holder; entries are added once and never
     * removed.
     */
    private static ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>> formatMap = new ConcurrentHashMap<String, ThreadLocal<SimpleDateFormat>>();
    private static final Object lock = new Object();

    static final class EnglishFormat extends ThreadLocal<SimpleDateFormat> {
        private String pattern;

        EnglishFormat(String pattern) {
            this.pattern = pattern;
        }

        protected final SimpleDateFormat initialValue() {
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }
    }


    /**
     * Double-checked lookup: the unlocked get serves the usual case, and the second get under the
     * lock stops two threads from installing different holders for one pattern.
     */
    private static SimpleDateFormat getFormat(String pattern) {
        ThreadLocal<SimpleDateFormat> format = formatMap.get(pattern);
        if (format == null) {
            synchronized (lock) {
                format = formatMap.get(pattern);
                if (format == null) {
                    format = new EnglishFormat(pattern);
                    formatMap.put(pattern, format);
                }
            }

        }
        return format.get();
    }
    public static String formatNow(){
        // Uses the default time zone; the date and 24-hour time are joined by an underscore.
        return getFormat("yyyy-MM-dd_HH:mm:ss").format(new Date());
    }
}

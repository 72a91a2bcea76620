package com.lorsanex.android_fr.utils;

import android.content.Context;

/**
 * The reading size chosen in SetDialog (0 small to 3 largest, 1 by default), kept in the app
 * settings, and the text sizes of the article screens for it.
 */
public class TextSizeUtil {
    private static final String KEY_TEXT_SIZE = "textSize";
    /** WebView default font size */
    private static final int[] BODY_SIZES = {14, 16, 19, 22};
    /** title, in sp */
    private static final int[] TITLE_SIZES = {18, 20, 23, 26};
    private static TextSizeUtil instance;

    public static synchronized TextSizeUtil getInstance() {
        if (instance == null) {
            instance = new TextSizeUtil();
        }
        return instance;
    }

    public int getLevel(Context context) {
        // The level is stored as a string, and a missing key reads as "1". A value that is not a
        // number throws NumberFormatException.
        return Integer.parseInt(PreferenceHelper.getInstance(context).getString(KEY_TEXT_SIZE, "1"));
    }

    public void setLevel(Context context, int level) {
        PreferenceHelper.getInstance(context).putString(KEY_TEXT_SIZE, String.valueOf(level));
    }

    public SizeConfig getSizeConfig(Context context) {
        return new SizeConfig(getLevel(context));
    }

    public static class SizeConfig {
        private final int level;

        SizeConfig(int level) {
            this.level = level;
        }

        public int getBodyTextSize() {
            // The level indexes both tables directly, so only 0 to 3 work and other values throw.
            // Level 2 gives body 19 and title 23.
            return BODY_SIZES[level];
        }

        public float getTitleSize() {
            return TITLE_SIZES[level];
        }
    }
}

/*
 * Screen size in pixels from the given Context's display metrics, which follow its current
 * configuration.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

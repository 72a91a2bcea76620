/*
 * Converts dp to pixels using the screen density.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;

public class DensityUtils {
    /**
     * dp 转 px
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

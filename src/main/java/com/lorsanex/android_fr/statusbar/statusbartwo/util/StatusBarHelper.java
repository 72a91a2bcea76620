/*
 * Forwards the status bar color to the helper-package StatusBarHelper, which does the work.
 */
package com.lorsanex.android_fr.statusbar.statusbartwo.util;

import android.app.Activity;

public class StatusBarHelper {
    public static void setStatusBarColor(Activity activity, int color) {
        com.lorsanex.android_fr.statusbar.statusbartwo.helper.StatusBarHelper.setStatusBarColor(activity, color);
    }
}

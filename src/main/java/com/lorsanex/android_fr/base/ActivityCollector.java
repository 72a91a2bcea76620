/*
 * Singleton that only logs the simple class name of each destroyed activity; it keeps no list of
 * activities.
 */
package com.lorsanex.android_fr.base;

import android.app.Activity;

import com.lorsanex.android_fr.utils.LogUtils2;

public class ActivityCollector {
    public static final ActivityCollector INSTANCE = new ActivityCollector();

    public void onActivityDestroyed(Activity activity) {
        LogUtils2.logInfo("activity destroyed", activity.getClass().getSimpleName());
    }
}

/*
 * Tracks whether any Activity of the app is visible by counting starts minus stops. Reporting is
 * started when the count goes from 0 to 1, and stopped, followed by an event flush, when it
 * returns to 0. Resume and pause hand each Activity to exposure tracking.
 */
package cn.jiguang.privates.analysis.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import cn.jiguang.privates.analysis.exposure.ExposureManager;
import cn.jiguang.privates.analysis.business.report.ReportManager;
import cn.jiguang.privates.analysis.store.AnalysisConfig;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means none is
     * visible.
     */
    private int startedCount = 0;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the 0 to 1 step starts reporting, so moving between activities (B starts before A
        // stops, count 1, 2, 1) triggers nothing.
        if (startedCount == 1) {
            /*app: onStart*/
            ReportManager.getInstance().start(activity.getApplication());
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ExposureManager.getInstance().startExposure(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        ExposureManager.getInstance().stopExposure(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            /*app: onStop*/
            ReportManager.getInstance().stop(activity.getApplicationContext());
            /*flush events when the last Activity stops*/
            AnalysisConfig.flushEvents(activity.getApplicationContext());
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}

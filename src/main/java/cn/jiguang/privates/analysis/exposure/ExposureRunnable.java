/*
 * Runs after being posted on the decor view. It reads the display size from the activity into the
 * manager's screenWidth and screenHeight, which checkExposures uses as bounds, and then attaches
 * the manager's draw listener to the decor view.
 */
package cn.jiguang.privates.analysis.exposure;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import cn.jiguang.privates.analysis.store.AnalysisConfig;

import java.lang.ref.WeakReference;

final class ExposureRunnable implements Runnable {
    private ExposureManager manager;
    private WeakReference activityRef;
    private View decorView;

    ExposureRunnable(ExposureManager exposureManager, WeakReference weakReference, View view) {
        this.manager = exposureManager;
        this.activityRef = weakReference;
        this.decorView = view;
    }

    @Override
    public final void run() {
        Point point = new Point();
        ((Activity) this.activityRef.get()).getWindowManager().getDefaultDisplay().getSize(point);
        this.manager.screenWidth = point.x;
        this.manager.screenHeight = point.y;
        // Removing the listener before adding it keeps it from being registered twice if the
        // runnable runs again.
        this.decorView.getViewTreeObserver().removeOnDrawListener(this.manager.drawListener);
        this.decorView.getViewTreeObserver().addOnDrawListener(this.manager.drawListener);
        AnalysisConfig.logInfo("JExposureBusiness", "startExposure with " + this.manager.exposureViews.keySet().toString());
    }
}

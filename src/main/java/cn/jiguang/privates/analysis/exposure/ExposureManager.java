/*
 * Counts how often registered views come fully onto the screen and reports those counts as
 * "exposure" events, at most once every 15 seconds per tag. addExposureView fills a tag-to-view
 * map bound to one activity class. startExposure returns early until views are registered for that
 * same activity; otherwise it resets the per-session maps, starts a HandlerThread with an
 * ExposureHandler and draw listener, and posts an ExposureRunnable that records the screen size
 * and attaches the listener. checkExposures does the visibility test and needs the maps
 * startExposure creates, while stopExposure flushes pending counts, tears the session down and
 * keeps the registered views.
 */
package cn.jiguang.privates.analysis.exposure;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;

import cn.jiguang.privates.analysis.api.Event;
import cn.jiguang.privates.analysis.api.JAnalysisPrivatesApi;
import cn.jiguang.privates.analysis.core.exposure.listener.ExposureDrawListener;
import cn.jiguang.privates.analysis.core.exposure.listener.handler.ExposureHandler;
import cn.jiguang.privates.analysis.store.AnalysisConfig;
import cn.jiguang.privates.analysis.util.AnalysisHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ExposureManager {
    private static volatile ExposureManager instance;

    /**
     * Tag to view for the activity named in className; it is package-visible because
     * ExposureRunnable logs its keys, and it is cleared when views or a start come from a
     * different activity class.
     */
    HashMap<String, View> exposureViews;
    /**
     * Exposures per tag not yet reported; this grows while reports are throttled and is reset to 0
     * after each report.
     */
    private HashMap<String, Integer> exposureCounts;
    /**
     * Whether a tag was on screen at its last check; only a change from not exposed to exposed is
     * counted.
     */
    private HashMap<String, Boolean> exposedFlags;
    /**
     * Time in milliseconds of each tag's last report; a missing entry acts as 0, so a tag's first
     * exposure is reported at once.
     */
    private HashMap<String, Long> lastReportTimes;
    private Context context;
    private String className;
    private HandlerThread handlerThread;
    private ExposureHandler handler;
    ExposureDrawListener drawListener;
    private Runnable layoutRunnable;
    /**
     * Screen size in pixels, filled in by ExposureRunnable and used by checkExposures as the
     * bounds a view must fit inside.
     */
    int screenWidth;
    int screenHeight;

    public static ExposureManager getInstance() {
        if (instance == null) {
            synchronized (ExposureManager.class) {
                instance = new ExposureManager();
            }
        }
        return instance;
    }

    /**
     * An empty tag is logged as an error, while a count of zero or less is dropped without a log.
     */
    private static void reportExposure(Context context, String tag, int count) {
        if (TextUtils.isEmpty(tag)) {
            AnalysisConfig.logError("JExposureBusiness", "view tag can't be null");
        } else if (count <= 0) {
        } else {
            AnalysisConfig.logInfo("JExposureBusiness", "onEvent exposure tag:" + tag + ",count:" + count + ",thread:" + Thread.currentThread().getName());
            Event event = new Event("exposure");
            event.putExtraAttr("tag", tag);
            event.putExtraAttr("count", count);
            JAnalysisPrivatesApi.onEvent(context, event);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void startExposure(Activity activity) {
        try {
            // Below API 16 nothing is set up, because the draw listener is attached through
            // ViewTreeObserver.addOnDrawListener, which needs that level.
            if (Build.VERSION_CODES.JELLY_BEAN > Build.VERSION.SDK_INT) {
                AnalysisConfig.logError("JExposureBusiness", "android version is " + Build.VERSION.SDK_INT + ", doesn't support listen exposure view");
            } else if (activity == null) {
                AnalysisConfig.logError("JExposureBusiness", "activity can't be null");
            } else if (this.exposureViews == null) {
            } else {
                WeakReference weakReference = new WeakReference(activity);
                // Views registered for another activity class are discarded, which then ends this
                // call at the empty check below.
                if (!TextUtils.equals(((Activity) weakReference.get()).getComponentName().getClassName(), this.className)) {
                    this.exposureViews.clear();
                }
                if (this.exposureViews.isEmpty()) {
                    return;
                }
                // Each start begins with empty counts, flags and report times, so nothing from an
                // earlier session is carried over.
                if (this.exposureCounts == null) {
                    this.exposureCounts = new HashMap<>();
                } else {
                    this.exposureCounts.clear();
                }
                if (this.exposedFlags == null) {
                    this.exposedFlags = new HashMap<>();
                } else {
                    this.exposedFlags.clear();
                }
                if (this.lastReportTimes == null) {
                    this.lastReportTimes = new HashMap<>();
                } else {
                    this.lastReportTimes.clear();
                }
                // stopExposure quits the thread and nulls it, so a new one is built here; the
                // isAlive check keeps a thread that is already running from being started twice.
                if (this.handlerThread == null) {
                    this.handlerThread = new HandlerThread("JIGUANG-EXPOSURE");
                }
                if (!this.handlerThread.isAlive()) {
                    this.handlerThread.start();
                }
                if (this.handler == null) {
                    this.handler = new ExposureHandler(this.handlerThread.getLooper());
                }
                if (this.drawListener == null) {
                    this.drawListener = new ExposureDrawListener(this.handler);
                }
                View decorView = ((Activity) weakReference.get()).getWindow().getDecorView();
                if (this.layoutRunnable == null) {
                    this.layoutRunnable = new ExposureRunnable(this, weakReference, decorView);
                }
                // Posting defers the setup to the view's thread, where the runnable reads the
                // screen size and attaches the draw listener.
                decorView.post(this.layoutRunnable);
            }
        } catch (Throwable throwable) {
            AnalysisConfig.logError("JExposureBusiness", "startExposure throwable:" + throwable.getMessage());
        }
    }

    public final void addExposureView(Activity activity, String tag, View view) {
        if (Build.VERSION_CODES.JELLY_BEAN > Build.VERSION.SDK_INT) {
            AnalysisConfig.logError("JExposureBusiness", "android version is " + Build.VERSION.SDK_INT + ", doesn't support listen exposure view");
        } else if (activity == null) {
            AnalysisConfig.logError("JExposureBusiness", "activity can't be null");
        } else if (TextUtils.isEmpty(tag)) {
            AnalysisConfig.logError("JExposureBusiness", "tag can't be null");
        } else if (view == null) {
            AnalysisConfig.logError("JExposureBusiness", "view can't be null");
        } else if (!AnalysisHelper.isValidKey(tag)) {
        } else {
            WeakReference weakReference = new WeakReference(activity);
            String className = ((Activity) weakReference.get()).getComponentName().getClassName();
            this.context = ((Activity) weakReference.get()).getApplicationContext();
            if (this.exposureViews == null) {
                this.exposureViews = new HashMap<>();
            }
            // Registering a view from a different activity class drops all views of the previous
            // one, and a repeated tag replaces its earlier view.
            if (!TextUtils.equals(className, this.className)) {
                this.exposureViews.clear();
            }
            this.exposureViews.put(tag, view);
            this.className = ((Activity) weakReference.get()).getComponentName().getClassName();
            AnalysisConfig.logInfo("JExposureBusiness", "addExposureView:" + tag + ", and totalSize is:" + this.exposureViews.size());
        }
    }

    /**
     * Runs one pass over all registered views. It counts each tag whose view has moved from hidden
     * to fully on screen since the last pass, and reports the accumulated count once that tag's
     * 15-second window has passed. It needs the maps that startExposure creates to be non-null.
     */
    public final void checkExposures() {
        for (String tag : this.exposureViews.keySet()) {
            if (!TextUtils.isEmpty(tag)) {
                View view = this.exposureViews.get(tag);
                if (view != null) {
                    // a view only counts as exposed while it lies fully inside the screen
                    boolean hidden = false;
                    int maxWidth = this.screenWidth;
                    int maxHeight = this.screenHeight;
                    // An alpha below 0.1 also counts as hidden.
                    if (view.getVisibility() == View.INVISIBLE || view.getAlpha() < 0.1d) {
                        hidden = true;
                    } else {
                        // A false result means no part of the view is visible; otherwise the check
                        // below still requires the whole measured view to lie inside the screen.
                        if (view.getGlobalVisibleRect(new Rect(0, 0, maxWidth, maxHeight))) {
                            int measuredHeight = view.getMeasuredHeight();
                            int measuredWidth = view.getMeasuredWidth();
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            int left = location[0];
                            int top = location[1];
                            // With a screen 1080 pixels wide, a view at left 900 that is 200 wide
                            // gives 1080 - 900 - 200 = -20, so it counts as hidden.
                            if (left < 0 || top < 0 || maxWidth - left - measuredWidth < 0 || maxHeight - top - measuredHeight < 0) {
                                hidden = true;
                            }
                        } else {
                            hidden = true;
                        }
                    }
                    if (hidden) {
                        // A hidden view that was not marked exposed changes nothing; one that was
                        // marked is now set to not exposed, so its next appearance counts again.
                        if (!this.exposedFlags.containsKey(tag) || !this.exposedFlags.get(tag).booleanValue()) {
                            continue;
                        }
                        this.exposedFlags.put(tag, false);
                    } else {
                        // A view that was already on screen at the last pass is not counted again.
                        if (this.exposedFlags.containsKey(tag) && this.exposedFlags.get(tag).booleanValue()) {
                            continue;
                        }
                        this.exposedFlags.put(tag, true);
                        int count = 0;
                        if (this.exposureCounts.containsKey(tag)) {
                            count = this.exposureCounts.get(tag).intValue();
                        }
                        // The count rises even when the report below is throttled, so throttled
                        // exposures are added to the next report.
                        int newCount = count + 1;
                        this.exposureCounts.put(tag, newCount);
                        long lastReportTime = 0;
                        if (this.lastReportTimes.containsKey(tag)) {
                            lastReportTime = this.lastReportTimes.get(tag).longValue();
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // exposures of one tag are reported at most once every 15 seconds
                        if (currentTimeMillis - lastReportTime <= 15000) {
                            // After a report at 10,000 ms, a new exposure at 20,000 ms waits with
                            // count 1, since only 10,000 ms have passed; another at 26,000 ms,
                            // 16,000 ms after the report, sends count 2.
                            continue;
                        }
                        if (!TextUtils.isEmpty(tag)) {
                            int pendingCount = this.exposureCounts.get(tag).intValue();
                            if (pendingCount > 0) {
                                reportExposure(this.context, tag, pendingCount);
                            }
                        }
                        // Resetting both values starts the next 15-second window from this report,
                        // with no exposures pending.
                        this.exposureCounts.put(tag, 0);
                        this.lastReportTimes.put(tag, Long.valueOf(currentTimeMillis));
                    }
                }
            }
        }
    }

    public final void stopExposure(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                AnalysisConfig.logError("JExposureBusiness", "android version is " + Build.VERSION.SDK_INT + ", doesn't support listen exposure view");
            } else if (activity == null) {
                AnalysisConfig.logError("JExposureBusiness", "activity can't be null");
            } else if (this.exposureViews == null || this.exposureViews.isEmpty()) {
            } else {
                // Pending counts are reported whatever their 15-second window, so throttled
                // exposures are still sent when tracking stops.
                if (this.exposureCounts != null && !this.exposureCounts.isEmpty()) {
                    for (String tag : this.exposureCounts.keySet()) {
                        if (this.exposureCounts.get(tag).intValue() > 0) {
                            reportExposure(this.context, tag, this.exposureCounts.get(tag).intValue());
                        }
                    }
                }
                WeakReference weakReference = new WeakReference(activity);
                if (this.drawListener != null) {
                    ((Activity) weakReference.get()).getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this.drawListener);
                }
                if (this.handler != null) {
                    this.handler.removeCallbacksAndMessages(null);
                }
                if (this.handlerThread != null) {
                    // A HandlerThread that has quit cannot be started again, so the finally block
                    // nulls it and the next startExposure builds a new one.
                    this.handlerThread.quit();
                }
                if (this.exposureCounts != null) {
                    this.exposureCounts.clear();
                }
                if (this.exposedFlags != null) {
                    this.exposedFlags.clear();
                }
                if (this.lastReportTimes != null) {
                    this.lastReportTimes.clear();
                }
                // exposureViews is kept, so a later startExposure for the same activity class
                // tracks the same views.
                AnalysisConfig.logInfo("JExposureBusiness", "stopExposure with " + this.exposureViews.keySet().toString());
            }
        } catch (Throwable throwable) {
            AnalysisConfig.logError("JExposureBusiness", "stopExposure throwable:" + throwable.getMessage());
        } finally {
            // The finally block runs on every path, including the branches that do nothing and
            // caught errors, so all session state is dropped after each call.
            this.drawListener = null;
            this.handler = null;
            this.handlerThread = null;
            this.exposureCounts = null;
            this.exposedFlags = null;
            this.lastReportTimes = null;
            this.layoutRunnable = null;
        }
    }
}

/*
 * Starts the analysis SDK and passes app events on: init stores the application context where the
 * uploaders and the common-info lookup read it, turns the SDK's switch on, then starts the core,
 * the crash handler and the activity monitor, and onEvent hands each event to the event uploader,
 * which decides whether it goes out.
 */
package cn.jiguang.privates.analysis.api;

import android.app.Application;
import android.content.Context;

import cn.jiguang.privates.analysis.business.AnalysisEnvironment;
import cn.jiguang.privates.analysis.core.UploadTask;
import cn.jiguang.privates.analysis.crash.CrashHandler;
import cn.jiguang.privates.analysis.util.ActivityLifecycleMonitor;
import cn.jiguang.privates.core.api.JCorePrivatesApi;

/**
 * The app's entry to the analysis SDK: init once from Application.onCreate, then onEvent.
 */
public class JAnalysisPrivatesApi {

    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        // Set before the rest, so that uploads and common-info reads already have a context.
        UploadTask.appContext = appContext;
        AnalysisEnvironment.enabled = true;
        JCorePrivatesApi.init(appContext);
        CrashHandler.getInstance().init(appContext);
        ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());
    }

    public static void onEvent(Context context, Event event) {
        cn.jiguang.privates.analysis.core.AnalysisEnvironment.dispatchEvent(context, event);
    }
}

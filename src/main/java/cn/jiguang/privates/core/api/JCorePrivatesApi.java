package cn.jiguang.privates.core.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.jiguang.privates.core.ReportApi;
import cn.jiguang.privates.core.ReportStore;
import cn.jiguang.privates.core.TaskUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The core's entry: the SDK parts call it with an event code and its arguments.
 */
public class JCorePrivatesApi {
    private static Context appContext;

    /**
     * Settings, read here only: the system property jiguang.privates.report.url is the report
     * server's URL (ending in /v3/report). Without it nothing is uploaded and reports stay queued.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        ReportApi.reportUrl = System.getProperty("jiguang.privates.report.url", "");
    }

    public static boolean isInternal() {
        return false;
    }

    public static Object onEvent(Context context, String sdkName, int code, String tag, Bundle bundle, Object... args) {
        final Context ctx = context != null ? context.getApplicationContext() : appContext;
        switch (code) {
            case 11:
                // runs the Runnable on the worker named by tag
                TaskUtils.submitTask(tag, (Runnable) args[0]);
                return null;
            case 18:
                // args: level, flag, message, throwable
                Log.println((Integer) args[0], "JIGUANG-PRIVATES-" + sdkName, "[" + tag + "] " + args[2]);
                return null;
            case 26:
                // adds the report's type and time to the JSON (args: data, type) and returns it
                JSONObject data = (JSONObject) args[0];
                try {
                    data.put("type", args[1]);
                    data.put("itime", System.currentTimeMillis() / 1000);
                } catch (JSONException ignored) {
                }
                return data;
            case 9005:
                // queues the report (a null one only flushes) and uploads the queue on the worker
                ReportStore.add(args == null ? null : args[0]);
                TaskUtils.submitTask(sdkName, new Runnable() {
                    @Override
                    public void run() {
                        ReportStore.flush(ctx);
                    }
                });
                return null;
            default:
                return null;
        }
    }
}

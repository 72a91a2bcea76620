package cn.jiguang.privates.core.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.jiguang.privates.core.ConfigAction;
import cn.jiguang.privates.core.CryptoUtils;
import cn.jiguang.privates.core.JDeviceSimInfo;
import cn.jiguang.privates.core.ReportApi;
import cn.jiguang.privates.core.ReportStore;
import cn.jiguang.privates.core.TaskUtils;
import cn.jiguang.privates.core.TcpSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The core's entry: the SDK parts call it with an event code and its arguments.
 */
public class JCorePrivatesApi {
    private static Context appContext;

    /**
     * Settings, read here only, from system properties:
     * jiguang.privates.report.url, the report server's URL (ending in /v3/report); without it
     * nothing is uploaded and reports stay queued;
     * jiguang.privates.keys, the key table (comma-separated keys of 16 characters) that requests
     * and TCP packets are encrypted and signed with;
     * jiguang.privates.tcp, host:port of the TCP server; without it no connection is made.
     * Then the config request goes out and the TCP connection starts.
     */
    public static void init(Context context) {
        // Keeps the application context, so the static field never holds an Activity.
        appContext = context.getApplicationContext();
        ReportApi.reportUrl = System.getProperty("jiguang.privates.report.url", "");
        String keys = System.getProperty("jiguang.privates.keys", "");
        // An empty setting gives an empty table; splitting "" would give one empty key.
        CryptoUtils.keys = keys.isEmpty() ? new String[0] : keys.split(",");
        // Sent after the keys are set, because requests are encrypted with them.
        ConfigAction.getInstance().executeAction(appContext);
        String tcp = System.getProperty("jiguang.privates.tcp", "");
        if (!tcp.isEmpty()) {
            TcpSender.start(appContext, tcp);
        }
    }

    /**
     * Always false in this build.
     */
    public static boolean isInternal() {
        return false;
    }

    public static Object onEvent(Context context, String sdkName, int code, String tag, Bundle bundle, Object... args) {
        // A null context falls back to the one saved by init, which is still null if init hasn't
        // run.
        final Context ctx = context != null ? context.getApplicationContext() : appContext;
        switch (code) {
            case 11:
                // runs the Runnable on the worker named by tag
                TaskUtils.submitTask(tag, (Runnable) args[0]);
                return null;
            case 18:
                // args: level, flag (false keeps the message back below ERROR), message, throwable
                String message = args[3] == null ? (String) args[2] : args[2] + "\n" + Log.getStackTraceString((Throwable) args[3]);
                JDeviceSimInfo.log(sdkName, tag, !(Boolean) args[1], (Integer) args[0], message);
                return null;
            case 26:
                // adds the report's type and time to the JSON (args: data, type) and returns it
                JSONObject data = (JSONObject) args[0];
                try {
                    data.put("type", args[1]);
                    // itime is in seconds. A JSONException leaves the data partly tagged, and it
                    // is returned anyway.
                    data.put("itime", System.currentTimeMillis() / 1000);
                } catch (JSONException ignored) {
                }
                return data;
            case 9001:
                // the config request (args: request JSON, ReportCallBack)
                JDeviceSimInfo.reportWithoutStore(ctx, (JSONObject) args[0], (ReportCallBack) args[1]);
                return null;
            case 9005:
                // queues the report (a null one only flushes) and uploads the queue on the worker
                ReportStore.add(args == null ? null : args[0]);
                // Flushes on the worker named by sdkName, so each SDK part's uploads run one after
                // another.
                TaskUtils.submitTask(sdkName, new Runnable() {
                    @Override
                    public void run() {
                        ReportStore.flush(ctx);
                    }
                });
                return null;
            default:
                // Unknown codes do nothing and return null.
                return null;
        }
    }
}

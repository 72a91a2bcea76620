package cn.jiguang.privates.core;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.privates.core.net.HttpRequest;
import cn.jiguang.privates.core.net.HttpUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Reports waiting for upload, in arrival order. flush posts them one by one to ReportApi.reportUrl
 * and stops at the first failure, so the rest wait for the next flush.
 */
public class ReportStore {
    /**
     * Guarded by its own lock, because add can run on any thread while flush is posting.
     */
    private static final LinkedList<JSONObject> pending = new LinkedList<>();

    public static void add(Object report) {
        // Anything that isn't a JSONObject, null included, is ignored. This lets a null report
        // only trigger a flush.
        if (report instanceof JSONObject) {
            synchronized (pending) {
                pending.add((JSONObject) report);
            }
        }
    }

    // The reports are kept in memory; a report file, when given, is dropped.
    public static void release(File file) {
        ReportCache.delete(file);
    }

    /**
     * Synchronized so that two flushes never post the same head report at once.
     */
    public static synchronized void flush(Context context) {
        if (TextUtils.isEmpty(ReportApi.reportUrl)) {
            return;
        }
        while (true) {
            JSONObject report;
            synchronized (pending) {
                // Peeked, not removed, so a failed post leaves the report at the head for the next
                // flush.
                report = pending.peek();
            }
            if (report == null) {
                return;
            }
            HttpRequest request = new HttpRequest(ReportApi.reportUrl);
            request.setConnectTimeout(30000);
            request.setReadTimeout(30000);
            request.setDoOutPut(true);
            request.setBody(report.toString().getBytes(StandardCharsets.UTF_8));
            request.setRequestProperty("content-type", "application/json");
            request.setRequestProperty("X-App-Key", AppInfo.getAppKey(context));
            // Any answer other than 200 stops the loop, including -1 when the server can't be
            // reached.
            if (HttpUtils.httpPost(context, request).getResponseCode() != 200) {
                return;
            }
            synchronized (pending) {
                // Removed only after the server has accepted it.
                pending.remove(report);
            }
        }
    }
}

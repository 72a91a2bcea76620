/*
 * Builds a JSON payload from an Event and reports it, as an UploadTask whose canUpload refuses
 * while a lazily created AnalysisConfig rate check finds the current time too busy. upload accepts
 * only Event data, and logs and returns on anything else. buildJson merges build info with the
 * event's own attributes and hands the result to AnalysisConfig.dispatchJson under "custom_event".
 * On any exception it logs and returns null, and then nothing is reported.
 */
package cn.jiguang.privates.analysis.event;

import android.content.Context;

import cn.jiguang.privates.analysis.core.UploadTask;
import cn.jiguang.privates.analysis.api.Event;
import cn.jiguang.privates.analysis.store.AnalysisConfig;
import cn.jiguang.privates.analysis.util.AnalysisHelper;

import java.util.Map;

import org.json.JSONObject;

public class EventUploader extends UploadTask {
    private static volatile EventUploader instance;
    private AnalysisConfig rateLimiter;

    public static EventUploader getInstance() {
        if (instance == null) {
            synchronized (EventUploader.class) {
                instance = new EventUploader();
            }
        }
        return instance;
    }

    /**
     * Build-info keys are filtered by isValidKeyValue and prefixed with "_", so "os" becomes
     * "_os". Event attributes are copied unfiltered afterwards, so an event key equal to a
     * prefixed name replaces that value. The "attributes" object is left out entirely when neither
     * map adds anything.
     */
    private static JSONObject buildJson(Context context, Event event) {
        try {
            Map<String, Object> buildInfoMap = AnalysisConfig.buildInfoMap(context);
            Map<String, Object> extraAttrMap = event.getExtraAttrMap();
            JSONObject attributes = new JSONObject();
            if (buildInfoMap != null && !buildInfoMap.isEmpty()) {
                for (Map.Entry<String, Object> entry : buildInfoMap.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (AnalysisHelper.isValidKeyValue(key, value)) {
                        attributes.put("_" + key, value);
                    }
                }
            }
            if (extraAttrMap != null && !extraAttrMap.isEmpty()) {
                for (Map.Entry<String, Object> extraEntry : extraAttrMap.entrySet()) {
                    attributes.put(extraEntry.getKey(), extraEntry.getValue());
                }
            }
            JSONObject json = new JSONObject();
            json.put("event_name", event.getName());
            if (attributes.length() > 0) {
                json.put("attributes", attributes);
            }
            AnalysisConfig.dispatchJson(context, json, "custom_event");
            return json;
        } catch (Exception e) {
            AnalysisConfig.logSilentError("JAnalysisEvent", "packageJson e:" + e.getMessage());
            return null;
        }
    }

    @Override
    protected final void upload(Context context, Object data) {
        Event event;
        if (data instanceof Event) {
            event = (Event) data;
        } else {
            event = null;
        }
        if (event == null) {
            AnalysisConfig.logError("JAnalysisEvent", "event is null");
            return;
        }
        JSONObject buildJson = buildJson(context, event);
        if (buildJson != null) {
            AnalysisConfig.reportEvent(context, buildJson);
        }
    }

    @Override
    protected final boolean canUpload(Context context) {
        // The limiter is created on first use and then kept for every later call.
        if (this.rateLimiter == null) {
            this.rateLimiter = new AnalysisConfig();
        }
        if (this.rateLimiter.checkRateLimit(System.currentTimeMillis())) {
            AnalysisConfig.logInfo("JAnalysisEvent", "upload data too busy, give up this time");
            return false;
        }
        return true;
    }
}

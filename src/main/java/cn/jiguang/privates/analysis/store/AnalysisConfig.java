/*
 * Central store and gateway for the analysis module. It keeps per-business flags, intervals,
 * offsets and cached session data in one private SharedPreferences file. It forwards logging, task
 * posting, event reporting and identity lookups to JCorePrivatesApi.onEvent using numeric codes.
 * Every preference accessor goes through getPreferences, and per-business keys are the business
 * name plus a suffix, so each business gets its own _enable, _lastTime, _internal and _offset
 * entries. getStaticMap lazily loads the JSON map that setCommonMap writes, while the public
 * identity getters reach a separate onEvent by reflection and fall back to empty values on
 * failure.
 */
package cn.jiguang.privates.analysis.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jiguang.privates.analysis.business.AnalysisEnvironment;
import cn.jiguang.privates.core.api.JCorePrivatesApi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisConfig {

    /**
     * Opened on first use by getPreferences and then reused by every static accessor; Context
     * arguments passed after that are not consulted for it.
     */
    private static SharedPreferences preferences;

    /**
     * Single reusable map returned by buildInfoMap; every call clears and refills it, so a caller
     * still holding an earlier result sees its contents change.
     */
    private static Map<String, Object> mergedMap;
    /**
     * In-memory copy of the JSON stored under the common-map key, filled by getStaticMap; an empty
     * map counts as not loaded and is rebuilt on the next call.
     */
    private static Map<String, Object> staticMap;

    /**
     * Per-instance list of accepted call times for checkRateLimit, oldest first, held to at most
     * 30 entries after each accepted call.
     */
    private List<Long> timestamps = new ArrayList<>();

    // Returns true when the oldest of the last maxSize recorded times lies within 10 seconds of time
    public boolean checkRateLimit(long time) {
        // With a 10-second span, at most 30 calls are accepted within 10 seconds of the oldest
        // retained time.
        int maxSize = 30;
        int size = timestamps.size();
        boolean isLimit;

        // Keeps only the newest maxSize entries if the list has grown past the window.
        if (size > maxSize) {
            timestamps = timestamps.subList(size - maxSize, size);
            size = timestamps.size();
        }

        // Example: with 30 entries and the oldest at 1000 ms, a call at 10999 is limited (11000 >
        // 10999) and a call at 11000 is accepted; fewer than 30 entries never limit.
        if (size == maxSize) {
            isLimit = timestamps.get(0) + 10 * 1000 > time;
        } else {
            isLimit = false;
        }

        // Only accepted calls are recorded, so a rejected burst does not push the window forward;
        // adding and then dropping the oldest keeps the list at 30.
        if (!isLimit) {
            timestamps.add(time);
            if (timestamps.size() > maxSize) {
                timestamps.remove(0);
            }
        }

        return isLimit;
    }

    /**
     * Asks the core bridge with code 7 and no business name; a null or non-String result becomes
     * an empty string.
     */
    public static String getSessionKey(Context context) {
        Object object = JCorePrivatesApi.onEvent(context, null, 7, null, null);
        return object instanceof String ? (String) object : "";
    }

    /**
     * Device info is copied in first and common info second, so a key present in both ends up with
     * the common value. The result is the shared static map, not a copy.
     */
    public static Map<String, Object> buildInfoMap(Context context) {
        if (AnalysisConfig.mergedMap == null) {
            AnalysisConfig.mergedMap = new HashMap<>();
        } else {
            AnalysisConfig.mergedMap.clear();
        }
        Map<String, Object> deviceInfo = AnalysisEnvironment.getDeviceInfo(context);
        Map<String, Object> commonInfo = AnalysisEnvironment.getCommonInfo();
        AnalysisConfig.mergedMap.putAll(deviceInfo);
        AnalysisConfig.mergedMap.putAll(commonInfo);
        return AnalysisConfig.mergedMap;
    }

    /**
     * Passes data and the event name to the bridge under JAnalysis; a JSONObject result replaces
     * data, anything else returns data unchanged.
     */
    public static JSONObject dispatchJson(Context context, JSONObject data, String event) {
        Object result = JCorePrivatesApi.onEvent(context, "JAnalysis", 26, null, null, data, event);
        if (result instanceof JSONObject) {
            return (JSONObject) result;
        }
        return data;
    }

    /**
     * Every public log helper funnels through here, forwarding its level, isValid flag, tag and
     * message to the bridge with code 18.
     */
    private static void logEvent(int level, boolean isValid, String tag, String msg, Throwable t) {
        JCorePrivatesApi.onEvent(null, "JANALYSIS", 18, tag, null, level, isValid, msg, null);
    }

    private static SharedPreferences getPreferences(Context context) {
        if (AnalysisConfig.preferences == null) {
            AnalysisConfig.preferences = context.getSharedPreferences("cn.jiguang.privates.analysis.config", Context.MODE_PRIVATE);
        }
        return AnalysisConfig.preferences;
    }

    /**
     * Hands the tag and Runnable to the bridge with code 11; when and on which thread it runs is
     * decided there.
     */
    public static void postRunnable(String tag, Runnable r) {
        JCorePrivatesApi.onEvent(null, null, 11, tag, null, r);
    }

    /**
     * Returns the cached map when it has entries; otherwise it parses the stored JSON string into
     * a new map. A missing or empty string yields an empty map. On malformed JSON the error is
     * logged and a separate empty map is returned, leaving the static field empty so the next call
     * tries again.
     */
    public static Map<String, Object> getStaticMap(Context context) {

        try {
            if (AnalysisConfig.staticMap != null && !AnalysisConfig.staticMap.isEmpty()) {
                return AnalysisConfig.staticMap;
            }
            AnalysisConfig.staticMap = new HashMap<>();
            String staticMapJson = AnalysisConfig.getPreferenceString(context, "JAnalysisAccount_common_map");
            if (TextUtils.isEmpty(staticMapJson)) {
                return AnalysisConfig.staticMap;
            }
            JSONObject jsonObject = new JSONObject(staticMapJson);
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                // opt keeps each value as the type JSON parsing produced, such as Integer, String
                // or a nested JSONObject.
                AnalysisConfig.staticMap.put(key, jsonObject.opt(key));
            }
            return AnalysisConfig.staticMap;
        } catch (JSONException t) {
            logError("JAnalysisConfig", "getStaticMap exception " + t.getMessage());
            return new HashMap<>();
        }
    }

    /**
     * The five log helpers differ only in the level and flag they pass: logError WARN/true,
     * logSilentError WARN/false, logWarn DEBUG/false, logInfo DEBUG/true, logTrace ERROR/false.
     */
    public static void logError(String tag, String msg) {
        logEvent(Log.WARN, true, tag, msg, null);
    }

    public static void logSilentError(String tag, String msg) {
        logEvent(Log.WARN, false, tag, msg, null);
    }

    public static void logWarn(String tag, String msg) {
        logEvent(Log.DEBUG, false, tag, msg, null);
    }

    public static void logInfo(String tag, String msg) {
        logEvent(Log.DEBUG, true, tag, msg, null);
    }

    public static void logTrace(String tag, String msg) {
        logEvent(Log.ERROR, false, tag, msg, null);
    }

    /**
     * Same pattern as getSessionKey but with code 8; a non-String result becomes an empty string.
     */
    public static String getUdid(Context context) {
        Object o = JCorePrivatesApi.onEvent(context, null, 8, null, null);
        return o instanceof String ? (String) o : "";
    }

    public static void setPreferenceString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as an empty string, and callers such as getStaticMap check the result
     * with TextUtils.isEmpty.
     */
    public static String getPreferenceString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    /**
     * Businesses are enabled by default; the flag reads true until setBusinessEnable stores false
     * under name plus "_enable".
     */
    public static boolean isBusinessEnable(Context context, String businessName) {
        return getPreferences(context).getBoolean(businessName + "_enable", true);
    }

    public static void setBusinessEnable(Context context, String businessName, boolean enable) {
        logInfo("JAnalysisConfig", businessName + " setBusinessEnable:" + enable);
        getPreferences(context).edit().putBoolean(businessName + "_enable", enable).apply();
    }

    /**
     * Returns 0 when the business has never recorded a run; setLastBusinessTime stores wall-clock
     * milliseconds.
     */
    public static long getLastBusinessTime(Context context, String businessName) {
        return getPreferences(context).getLong(businessName + "_lastTime", 0);
    }

    public static void setLastBusinessTime(Context context, String businessName) {
        long time = System.currentTimeMillis();
        logInfo("JAnalysisConfig", businessName + " setLastBusinessTime:" + time);
        getPreferences(context).edit().putLong(businessName + "_lastTime", time).apply();
    }

    /**
     * A stored value under name plus "_internal" wins; otherwise JAnalysisRegister defaults to
     * 86400000 ms, and JAnalysisEvent and every other name default to 0.
     */
    public static long getBusinessInterval(Context context, String businessName) {
        long defaultTime = 0;
        switch (businessName) {
            case "JAnalysisEvent":
                defaultTime = 0;
                break;
            case "JAnalysisRegister":
                // one day
                defaultTime = 86400000L;
                break;
            default:
                break;
        }
        return getPreferences(context).getLong(businessName + "_internal", defaultTime);
    }

    public static void setBusinessInterval(Context context, String businessName, long interval) {
        // Negative intervals are dropped so the stored value or default stays in effect; 0 is
        // accepted.
        if (interval < 0) return;
        logInfo("JAnalysisConfig", businessName + " setBusinessInterval:" + interval);
        getPreferences(context).edit().putLong(businessName + "_internal", interval).apply();
    }

    public static int getOffset(Context context, String businessName) {
        return getPreferences(context).getInt(businessName + "_offset", 0);
    }

    public static void setOffset(Context context, String businessName, int offset) {
        getPreferences(context).edit().putInt(businessName + "_offset", offset).apply();
    }

    /**
     * Session, pause time and pause data sit under fixed keys rather than per business, so the
     * module holds a single set of them.
     */
    public static String getCacheSession(Context context) {
        return getPreferences(context).getString("JAnalysisAccount_cache_session", "");
    }

    public static void setCacheSession(Context context, String session) {
        getPreferences(context).edit().putString("JAnalysisAccount_cache_session", session).apply();
    }

    public static long getCachePauseTime(Context context) {
        return getPreferences(context).getLong("JAnalysisAccount_cache_pause_time", 0);
    }

    public static void setCachePauseTime(Context context, long pauseTime) {
        getPreferences(context).edit().putLong("JAnalysisAccount_cache_pause_time", pauseTime).apply();
    }

    public static String getCachePauseData(Context context) {
        return getPreferences(context).getString("JAnalysisAccount_cache_pause_data", "");
    }

    public static void setCachePauseData(Context context, String data) {
        getPreferences(context).edit().putString("JAnalysisAccount_cache_pause_data", data).apply();
    }

    /**
     * Writes the map as a JSON string under the key getStaticMap reads, and null stores an empty
     * string. Only the preference is written, so getStaticMap keeps returning a map it has already
     * loaded while that map is non-empty.
     */
    public static void setCommonMap(Context context, Map<String, Object> staticMap) {
        try {
            if (staticMap == null) {
                getPreferences(context).edit().putString("JAnalysisAccount_common_map", "").apply();
                return;
            }
            JSONObject jsonObject = new JSONObject();
            for (String key : staticMap.keySet()) {
                // JSONObject.put throws JSONException for a non-finite double, which ends the loop
                // and leaves the stored string as it was.
                jsonObject.put(key, staticMap.get(key));
            }
            getPreferences(context).edit().putString("JAnalysisAccount_common_map", jsonObject.toString()).apply();

        } catch (JSONException t) {
            logError("JAnalysisConfig", "setCommonMap exception " + t.getMessage());
        }
    }

    /**
     * Finds the manager class and its onEvent method by reflection at run time and invokes it with
     * code 7; a non-String result or any Throwable, including a missing class, yields an empty
     * string.
     */
    public static String getPublicAppKey(Context context) {
        try {
            Class<?> clazz = Class.forName("cn.jiguang.api.JCoreManager");
            Method onEvent = clazz.getDeclaredMethod("onEvent", Context.class, String.class, int.class, String.class, Bundle.class, Object[].class);
            Object o = onEvent.invoke(clazz, context, null, 7, null, null, null);
            return o instanceof String ? (String) o : "";
        } catch (Throwable t) {
            logError("JAnalysisPresenter", "getPublicAppKey t:" + t.getMessage());
        }
        return "";
    }

    /**
     * Same reflective call with code 4; any failure or non-String result yields an empty string.
     */
    public static String getPublicRid(Context context) {
        try {
            Class<?> clazz = Class.forName("cn.jiguang.api.JCoreManager");
            Method onEvent = clazz.getDeclaredMethod("onEvent", Context.class, String.class, int.class, String.class, Bundle.class, Object[].class);
            Object o = onEvent.invoke(clazz, context, null, 4, null, null, null);
            return o instanceof String ? (String) o : "";
        } catch (Throwable t) {
            logError("JAnalysisPresenter", "getPublicRid t:" + t.getMessage());
        }
        return "";
    }

    /**
     * Same reflective call with code 20; only a boxed Long is accepted, and any other result or
     * failure yields 0.
     */
    public static long getPublicUid(Context context) {
        try {
            Class<?> clazz = Class.forName("cn.jiguang.api.JCoreManager");
            Method onEvent = clazz.getDeclaredMethod("onEvent", Context.class, String.class, int.class, String.class, Bundle.class, Object[].class);
            Object o = onEvent.invoke(clazz, context, null, 20, null, null, null);
            return o instanceof Long ? (Long) o : 0;
        } catch (Throwable t) {
            logError("JAnalysisPresenter", "getPublicUid t:" + t.getMessage());
        }
        return 0;
    }

    /**
     * Reads false until setCanUnbind stores true.
     */
    public static boolean canUnbind(Context context) {
        return getPreferences(context).getBoolean("JAnalysisAccount_can_unbind", false);
    }

    public static void setCanUnbind(Context context, boolean canUnbind) {
        getPreferences(context).edit().putBoolean("JAnalysisAccount_can_unbind", canUnbind).apply();
    }

    /**
     * Sends one event object to the bridge under code 9005; flushEvents uses the same code with a
     * null event.
     */
    public static void reportEvent(Context context, Object event) {
        JCorePrivatesApi.onEvent(context, "JAnalysis", 9005, null, null, event);
    }

    public static void flushEvents(Context context) {
        // While the module is disabled, nothing is sent to the bridge.
        if (!AnalysisEnvironment.enabled) {
            return;
        }
        JCorePrivatesApi.onEvent(context, "JAnalysis", 9005, null, null, null);
    }
}

package cn.jiguang.privates.analysis.business.report;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.privates.analysis.store.AnalysisConfig;

/**
 * Keeps the app's report session: start when the app comes to the front, stop when it leaves.
 * A pause longer than SESSION_TIMEOUT starts a new session.
 */
public class ReportManager {
    private static final long SESSION_TIMEOUT = 30 * 1000L;
    private static volatile ReportManager instance;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    public void start(Context context) {
        // A new session id is the current time in ms. For example, paused at 1,000,000 and back at
        // 1,031,000 is 31 s, more than 30 s, so a new session starts; back at 1,020,000 keeps the
        // old one.
        long now = System.currentTimeMillis();
        if (TextUtils.isEmpty(AnalysisConfig.getCacheSession(context))
                || now - AnalysisConfig.getCachePauseTime(context) > SESSION_TIMEOUT) {
            AnalysisConfig.setCacheSession(context, String.valueOf(now));
        }
    }

    public void stop(Context context) {
        // Only the pause time is kept, and start compares against it, so stop has to run each time
        // the app leaves the front.
        AnalysisConfig.setCachePauseTime(context, System.currentTimeMillis());
    }
}

/*
 * Runs the exposure check on the given looper's thread for every message that arrives, whatever
 * its code; ExposureDrawListener posts CHECK_EXPOSURES once draws have settled.
 */
package cn.jiguang.privates.analysis.core.exposure.listener.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.privates.analysis.exposure.ExposureManager;
import cn.jiguang.privates.analysis.store.AnalysisConfig;

public class ExposureHandler extends Handler {
    public static final int CHECK_EXPOSURES = 1;

    public ExposureHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Catching Throwable stops a failed check from ending the looper's thread.
        try {
            ExposureManager.getInstance().checkExposures();
        } catch (Throwable t) {
            // stopExposure may have dropped the maps while this message was running.
            AnalysisConfig.logError("JExposureBusiness", "checkExposures throwable:" + t.getMessage());
        }
    }
}

package cn.jiguang.privates.analysis.core.exposure.listener;

import android.view.ViewTreeObserver;

import cn.jiguang.privates.analysis.core.exposure.listener.handler.ExposureHandler;

/**
 * Draws come in bursts: each one pushes the check back, so the views are checked once the screen
 * has stayed unchanged for CHECK_DELAY ms.
 */
public class ExposureDrawListener implements ViewTreeObserver.OnDrawListener {
    private static final long CHECK_DELAY = 100L;
    private final ExposureHandler handler;

    public ExposureDrawListener(ExposureHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDraw() {
        // Removing the pending check first is what restarts the delay. Draws 30 ms apart keep
        // pushing the check back until 100 ms pass without a draw.
        handler.removeMessages(ExposureHandler.CHECK_EXPOSURES);
        handler.sendEmptyMessageDelayed(ExposureHandler.CHECK_EXPOSURES, CHECK_DELAY);
    }
}

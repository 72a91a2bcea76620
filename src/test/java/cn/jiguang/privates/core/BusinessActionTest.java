/*
 * Checks that BusinessAction.executeAction runs doBusiness only when the business named by init is
 * enabled and its interval has passed since the last run. Settings are written through
 * JDeviceSimInfo under "JDevice", and after each call the test waits on the BusinessAction.TAG
 * worker before reading the run count.
 */
package cn.jiguang.privates.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessActionTest {

    /** A business as the SDK's modules write one, under the config's "device" name. */
    static final class DeviceBusiness extends BusinessAction {
        /**
         * Atomic because doBusiness runs on the worker while the test reads the count from its own
         * thread.
         */
        final AtomicInteger runs = new AtomicInteger();

        @Override
        protected String init(Context context) {
            return "JDevice";
        }

        @Override
        protected void doBusiness(Context context) {
            runs.incrementAndGet();
        }
    }

    @Test
    public void runsOnlyWhenEnabledAndDue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceBusiness business = new DeviceBusiness();
        JDeviceSimInfo.setBusinessEnabled(app, "JDevice", false);
        JDeviceSimInfo.saveBusinessInterval(app, "JDevice", 60000L);
        // A last run at time 0 makes the 60 s interval count as passed.
        JDeviceSimInfo.resetLastBusinessTime(app, "JDevice", 0L);

        business.executeAction(app);
        ConfigActionTest.awaitWorker(BusinessAction.TAG);
        // Due but disabled: no run.
        assertEquals(0, business.runs.get());

        JDeviceSimInfo.setBusinessEnabled(app, "JDevice", true);
        business.executeAction(app);
        ConfigActionTest.awaitWorker(BusinessAction.TAG);
        // Enabled and due: one run.
        assertEquals(1, business.runs.get());

        // the minute since that run has not passed
        business.executeAction(app);
        ConfigActionTest.awaitWorker(BusinessAction.TAG);
        assertEquals(1, business.runs.get());
    }
}

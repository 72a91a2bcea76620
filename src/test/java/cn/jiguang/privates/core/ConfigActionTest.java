/*
 * Tests the core SDK's config exchange against a local report server: a config reply updates each
 * business's enabled flag, interval and time stamp and leaves the config version stored, and a
 * refused upload passes its code to the callback. setUp sets the signing keys and the report URL
 * as system properties before any init.
 */
package cn.jiguang.privates.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.jiguang.privates.core.api.JCorePrivatesApi;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ReportServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigActionTest {
    private Application app;
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.setProperty("jiguang.privates.keys", "0123456789abcdef,fedcba9876543210");
        server = ReportServer.start(0);
        System.setProperty("jiguang.privates.report.url", server.reportUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Queues a latch countdown under the key and waits for it; BusinessActionTest uses it too.
     */
    static void awaitWorker(String key) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskUtils.submitTask(key, done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void configReplyUpdatesTheBusinesses() throws Exception {
        JDeviceSimInfo.saveConfigVersion(app, "3");
        JCorePrivatesApi.init(app);
        // Waiting on the business worker lets the reply's effects land before the checks.
        awaitWorker(BusinessAction.TAG);

        assertTrue(JDeviceSimInfo.isBusinessEnabled(app, "JDevice"));
        assertEquals(3600000L, JDeviceSimInfo.getBusinessInterval(app, "JDevice"));
        assertEquals(1700000000000L, JDeviceSimInfo.getBusinessTimeStamp(app, "JDevice"));
        assertFalse(JDeviceSimInfo.isBusinessEnabled(app, "JDeviceBattery"));
        assertEquals("3", JDeviceSimInfo.getLastConfigVersion(app));
    }

    @Test
    public void refusedUploadReportsItsCode() throws Exception {
        // signed with a key that the server's table does not hold
        System.setProperty("jiguang.privates.keys", "00000000000000000000000000000000");
        JCorePrivatesApi.init(app);
        // A one-element array lets the lambda write the code back.
        final int[] result = {0};
        JDeviceSimInfo.uploadReportConfig(app, new JSONObject().put("platform", "a"), null, (code, body) -> result[0] = code);
        // Read with no wait, so the callback has run by the time uploadReportConfig returns.
        assertEquals(-3, result[0]);
    }
}

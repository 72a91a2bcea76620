/*
 * Checks, in Robolectric against a local report server, that custom analytics events reach the
 * server with device fields added by the SDK, and that an event whose upload failed is sent again
 * when the last activity stops. Each test starts a server on a free port, points the report URL
 * property at it before init, and stops it afterwards. awaitWorker lets the test wait on a named
 * worker; the test relies on tasks queued under the same key running in order.
 */
package cn.jiguang.privates.analysis.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import cn.jiguang.privates.core.TaskUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.ReportServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JAnalysisPrivatesApiTest {
    private Application app;
    private ReportServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server pick a free port, which reportUrl then carries.
        server = ReportServer.start(0);
        // Set before init, since init already sends a request of its own (the config request
        // awaited in the second test).
        System.setProperty("jiguang.privates.report.url", server.reportUrl());
        JAnalysisPrivatesApi.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void articleEventIsUploadedWithDeviceFields() throws Exception {
        // built the way ArticleActionUtils.trackBrowse builds it
        Event event = new Event("FRBrowse");
        event.putExtraAttr("FRID", "42");
        event.putExtraAttr("FRTitle", "Le titre");
        event.putExtraAttr("FRChannelName", "Monde");
        JAnalysisPrivatesApi.onEvent(app, event);

        JSONObject report = new JSONObject(server.reports(1, 5000).get(0));
        assertEquals("FRBrowse", report.getString("event_name"));
        assertEquals("custom_event", report.getString("type"));
        JSONObject attributes = report.getJSONObject("attributes");
        assertEquals("42", attributes.getString("FRID"));
        assertEquals("Monde", attributes.getString("FRChannelName"));
        // The caller never put _model; the SDK filled it from Build.MODEL.
        assertEquals(Build.MODEL, attributes.getString("_model"));
    }

    private static void awaitWorker(String key) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        TaskUtils.submitTask(key, done::countDown);
        // The ten-second bound makes a stuck worker fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void lastActivityStopFlushesWhatCouldNotBeSent() throws Exception {
        // init's flush has to be over before the event exists, or that flush, not the activity
        // stop, could be what sends it.
        awaitWorker("JCommon"); // init's config request, which flushes too, is done
        // The port is kept so the restarted server listens where the SDK already points.
        int port = server.port();
        server.stop();
        Event event = new Event("FRSearch");
        event.putExtraAttr("FRSearchKeyword", "paris");
        JAnalysisPrivatesApi.onEvent(app, event);
        awaitWorker("JAnalysis"); // its upload failed

        server = ReportServer.start(port);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Checked with no wait: creating, starting and resuming the activity sent nothing.
        assertTrue(server.reports(0, 0).isEmpty());
        // Stopping the only activity is what sends the event that failed earlier.
        activity.pause().stop();

        JSONObject report = new JSONObject(server.reports(1, 5000).get(0));
        assertEquals("FRSearch", report.getString("event_name"));
        assertEquals("paris", report.getJSONObject("attributes").getString("FRSearchKeyword"));
    }
}

/*
 * Checks that a view registered with ExposureManager yields one "exposure" report carrying its tag
 * once the activity is shown and a frame is drawn. The view is registered while the activity is
 * only created; the activity is then started, resumed and made visible, the main looper is run, a
 * draw is dispatched by hand and 200 ms of looper time pass before the report is read from the
 * local server.
 */
package cn.jiguang.privates.analysis.exposure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jiguang.privates.analysis.api.JAnalysisPrivatesApi;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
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
public class ExposureManagerTest {
    private ReportServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registeredViewIsReportedOnceShown() throws Exception {
        server = ReportServer.start(0);
        System.setProperty("jiguang.privates.report.url", server.reportUrl());
        JAnalysisPrivatesApi.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        TextView header = new TextView(activity);
        header.setText("À la une");
        // Explicit layout params give the header a definite 100 by 50 size.
        activity.setContentView(header, new FrameLayout.LayoutParams(100, 50));
        // Registered before the activity is started, so the exposure comes from the later draw.
        ExposureManager.getInstance().addExposureView(activity, "home_header", header);

        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // a frame is drawn, then the screen stays as it is
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        // The 200 ms lets delayed work posted after the draw run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        JSONObject report = new JSONObject(server.reports(1, 5000).get(0));
        assertEquals("exposure", report.getString("event_name"));
        assertEquals("home_header", report.getJSONObject("attributes").getString("tag"));
        // The single drawn frame gives a count of 1.
        assertEquals(1, report.getJSONObject("attributes").getInt("count"));
    }
}

/*
 * Checks that the SDK's uncaught-exception handler reports a crash to a local server and then
 * passes the same throwable to the handler installed before it, and that a disabled handler still
 * passes crashes on. Both tests crash a fresh thread and join it, so every handler has run before
 * the asserts. tearDown stops the server only when a test started one.
 */
package cn.jiguang.privates.analysis.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.jiguang.privates.analysis.api.JAnalysisPrivatesApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ReportServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {
    private ReportServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void uncaughtExceptionIsReportedThenHandedOn() throws Exception {
        server = ReportServer.start(0);
        System.setProperty("jiguang.privates.report.url", server.reportUrl());
        final List<Throwable> handedOn = new ArrayList<>();
        CrashHandler.getInstance().disable();
        // Installed before init, so this recording handler is the one the crash handler hands on
        // to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        JAnalysisPrivatesApi.init(RuntimeEnvironment.getApplication());

        final IllegalStateException crash = new IllegalStateException("boom");
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        thread.join();

        JSONObject report = new JSONObject(server.reports(1, 5000).get(0));
        assertEquals("crash_log", report.getString("event_name"));
        JSONObject attributes = report.getJSONObject("attributes");
        // The message attribute holds the exception's class name; the text "boom" shows up only in
        // the stack trace.
        assertEquals("java.lang.IllegalStateException", attributes.getString("message"));
        assertTrue(attributes.getString("stacktrace").contains("boom"));
        assertEquals(1, handedOn.size());
        // The very throwable is handed on, not a copy or a wrapper.
        assertSame(crash, handedOn.get(0));
    }

    @Test
    public void crashAfterDisableIsStillHandedOn() throws Exception {
        final List<Throwable> handedOn = new ArrayList<>();
        // Saved so the recording handler can be removed again after the crash.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        CrashHandler handler = new CrashHandler();
        handler.init(RuntimeEnvironment.getApplication());
        handler.disable();

        Thread thread = new Thread(() -> {
            throw new IllegalStateException("after disable");
        });
        thread.start();
        thread.join();
        Thread.setDefaultUncaughtExceptionHandler(before);
        // Exactly one delivery: disabling neither swallows the crash nor passes it on twice.
        assertEquals(1, handedOn.size());
    }
}

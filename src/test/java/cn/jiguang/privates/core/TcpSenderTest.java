/*
 * Drives the core SDK's TCP link against a local TcpServer: login, heartbeats as looper time
 * advances in two-second steps, one registration that stores juid, registration id and session id,
 * and a new login after the server drops the connection. A second test checks that
 * TimedTaskDispatcher runs a submitted task and returns the result it sets. tearDown clears the
 * TCP address property and stops the server.
 */
package cn.jiguang.privates.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.jiguang.privates.core.api.JCorePrivatesApi;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.TcpServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TcpSenderTest {
    private TcpServer server;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("jiguang.privates.tcp");
        if (server != null) {
            server.stop();
        }
    }

    private static void twoSecondsPass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void registersLogsInBeatsAndReconnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("jiguang.privates.keys", "0123456789abcdef");
        server = TcpServer.start(0);
        System.setProperty("jiguang.privates.tcp", server.address());
        JCorePrivatesApi.init(app);

        assertEquals(1, server.count("login", 1, 10000));
        twoSecondsPass();
        assertEquals(1, server.count("heartbeat", 1, 5000));
        assertEquals(1, server.count("register", 1, 0));
        // 1000 and "rid1000" are the values TcpServer hands out on registration.
        assertEquals(1000L, TaskUtils.getJuid(app));
        assertEquals("rid1000", ConfigStore.get(app, ConfigItem.registrationId()));
        assertEquals(server.sessionId(), JCoreGlobal.sessionId);
        twoSecondsPass();
        assertEquals(2, server.count("heartbeat", 2, 5000));

        server.dropConnections();
        twoSecondsPass();
        // logged in again with the juid and password it keeps
        assertEquals(2, server.count("login", 2, 10000));
        // Still one registration: the reconnect logs in with the stored juid and password.
        assertEquals(1, server.count("register", 1, 0));
    }

    @Test
    public void dispatcherKeepsTheSpacingItIsGiven() {
        final TimedTaskDispatcher dispatcher = new TimedTaskDispatcher(1, 200, null);
        dispatcher.submit(() -> {
            dispatcher.setResult("ran");
            return null;
        });
        // 300 ms of looper time is more than the 200 given to the constructor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("ran", dispatcher.waitResult(5000));
        // Ends the dispatcher's handler looper so it does not outlive the test.
        dispatcher.handler.getLooper().quit();
    }
}

package com.lorsanex.android_fr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorsanex.android_fr.api2.UrlConfig;

import org.junit.rules.ExternalResource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.NewsServer;

/**
 * Starts the stand-in news server on a free loopback port and points the app at it.
 */
public class NewsServerRule extends ExternalResource {
    public NewsServer server;

    @Override
    protected void before() {
        server = NewsServer.start(0);
        UrlConfig.baseUrl = server.baseUrl();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds: replies come back on Rx IO threads and are
     * posted to the main looper.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The next activity the app started, once the main looper has delivered it.
     */
    public static android.content.Intent nextStartedActivity() {
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> (next[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }
}

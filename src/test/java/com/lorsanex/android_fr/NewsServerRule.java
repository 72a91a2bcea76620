package com.lorsanex.android_fr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorsanex.android_fr.api2.UrlConfig;

import org.junit.rules.ExternalResource;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.NewsServer;

/**
 * Starts the stand-in news server on a free loopback port and points the app at it.
 */
public class NewsServerRule extends ExternalResource {
    public NewsServer server;

    @Override
    protected void before() {
        // Port 0 lets the system pick a free port. The base URL can only be read after start, once
        // that port is known.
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
        // The deadline is 10 seconds. The condition is checked before any idling, so one that
        // already holds returns at once.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Each pass runs the main-looper tasks and advances its clock 50 ms so delayed posts
            // fall due. The real sleep gives the IO threads time to reply.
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
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in the
        // array rather than asking twice.
        waitFor(() -> (next[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * A loopback server that answers every request with the same body (none when empty) and adds
     * each request's path to paths once answered; the app is pointed at it.
     */
    public static HttpServer replyingServer(String body, List<String> paths) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body, while 0 would mean a chunked body of unknown length.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            // The path is added only after the reply is written, so a request whose handler throws
            // is not recorded.
            paths.add(exchange.getRequestURI().getPath());
        });
        server.start();
        // This replaces the base URL set by the rule, so later requests in the test reach this
        // server.
        UrlConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return server;
    }
}

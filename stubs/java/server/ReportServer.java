package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analysis SDK's report server, the HTTP endpoint behind ReportApi.reportUrl
 * (setting jiguang.privates.report.url = reportUrl() below). On loopback:
 * POST /v3/report keeps each JSON report it receives and answers {"code":0,"received":n}.
 */
public final class ReportServer {
    private final HttpServer http;
    private final List<String> reports = new ArrayList<>();

    private ReportServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/v3/report", this::report);
        http.start();
    }

    /** Port 0 picks a free one. */
    public static ReportServer start(int port) throws IOException {
        return new ReportServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String reportUrl() {
        return "http://127.0.0.1:" + port() + "/v3/report";
    }

    public void stop() {
        http.stop(1);
    }

    /** The reports received so far, waiting up to timeoutMillis for at least count of them. */
    public synchronized List<String> reports(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (reports.size() < count && System.currentTimeMillis() < end) {
            wait(50);
        }
        return new ArrayList<>(reports);
    }

    private void report(HttpExchange exchange) throws IOException {
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        int received;
        synchronized (this) {
            reports.add(body);
            received = reports.size();
            notifyAll();
        }
        reply(exchange, 200, ("{\"code\":0,\"received\":" + received + "}").getBytes(StandardCharsets.UTF_8));
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}

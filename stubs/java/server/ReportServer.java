package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the SDK's report server, the HTTP endpoint behind ReportApi.reportUrl (setting
 * jiguang.privates.report.url = reportUrl() below). On loopback:
 * POST /v3/report keeps each JSON report it receives and answers {"code":0,"received":n};
 * POST /sdk_report_config checks the request's signature against the key table (setting
 * jiguang.privates.keys, read at start), decrypts and unzips the request, and answers an
 * app's well-formed request with the config of server/sdk_report_config.json, gzipped;
 * 401 for a signature of no known key, 400 for a request it can't read.
 */
public final class ReportServer {
    private final HttpServer http;
    // the IV that the SDK encrypts its config request with (JDeviceSimInfo.packageBody)
    private static final String IV = "REPLACE_WITH_IV!";
    private final List<String> reports = new ArrayList<>();
    private final String[] keys = System.getProperty("jiguang.privates.keys", "").split(",");

    private ReportServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/v3/report", this::report);
        http.createContext("/sdk_report_config", this::config);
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

    private void config(HttpExchange exchange) throws IOException {
        byte[] body = read(exchange.getRequestBody());
        String appKey = exchange.getRequestHeaders().getFirst("X-App-Key");
        String key = signingKey(body, exchange.getRequestHeaders().getFirst("Authorization"));
        if (key == null) {
            reply(exchange, 401, new byte[0]);
            return;
        }
        boolean wellFormed;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            byte[] json = read(new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(body))));
            JsonObject request = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
            wellFormed = "a".equals(request.get("platform").getAsString()) && request.get("appkey").getAsString().equals(appKey);
        } catch (Exception e) {
            wellFormed = false;
        }
        if (!wellFormed) {
            reply(exchange, 400, new byte[0]);
            return;
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (InputStream config = ReportServer.class.getResourceAsStream("/server/sdk_report_config.json");
             GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write(read(config));
        }
        exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        reply(exchange, 200, zipped.toByteArray());
    }

    /** Authorization is "Basic " + base64(appKey:md5(md5(body) + key)): the key that signed, or null. */
    private String signingKey(byte[] body, String authorization) {
        try {
            String credential = new String(Base64.getDecoder().decode(authorization.substring("Basic ".length())), StandardCharsets.UTF_8);
            String signature = credential.substring(credential.indexOf(':') + 1);
            for (String key : keys) {
                if (!key.isEmpty() && md5(md5(body) + key).equals(signature)) {
                    return key;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static String md5(String text) throws Exception {
        return md5(text.getBytes(StandardCharsets.UTF_8));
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

/*
 * Sends a POST built from an HttpRequest with HttpURLConnection and returns its status and body as
 * an HttpResponse. post applies every request setting to the connection, writes the body, then
 * reads the answer. httpPost wraps it and turns any exception into code -1. HTTP error codes are
 * not exceptions: a 404, for example, comes back as code 404.
 */
package cn.jiguang.privates.core.net;

import android.content.Context;

import cn.jiguang.privates.core.JDeviceSimInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class HttpUtils {

    /**
     * Posts the request's body. A failure to reach the server gives the response code -1 with the
     * error as body.
     */
    public static HttpResponse httpPost(Context context, HttpRequest request) {
        try {
            return post(request);
        } catch (Exception e) {
            // There is at most one retry, when the flag is set and the URL begins with https. If
            // the retry also fails, its error replaces the first one in the body.
            if (request.needRetryIfHttpsFailed && request.url.startsWith("https")) {
                try {
                    return post(request);
                } catch (Exception retryError) {
                    e = retryError;
                }
            }
            return new HttpResponse(-1, e.toString());
        }
    }

    private static HttpResponse post(HttpRequest request) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // The custom trust manager applies only to https connections; without one, the
            // connection keeps its default socket factory.
            if (connection instanceof HttpsURLConnection && request.sslTrustManager != null) {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{request.sslTrustManager}, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
            }
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(request.connectTimeout);
            connection.setReadTimeout(request.readTimeout);
            connection.setDoOutput(request.doOutPut);
            connection.setDoInput(request.doInPut);
            connection.setUseCaches(request.useCaches);
            for (Map.Entry<String, String> property : request.properties.entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            // Nothing is written unless output is on and a body exists.
            if (request.doOutPut && request.body != null) {
                OutputStream out = connection.getOutputStream();
                out.write(request.body);
                out.close();
            }
            int code = connection.getResponseCode();
            String body = null;
            // Below 400 the normal stream is read. At 400 or above, the error stream is read only
            // when needErrorInput is set; otherwise the body stays null.
            InputStream in = code < 400 ? connection.getInputStream() : request.needErrorInput ? connection.getErrorStream() : null;
            if (request.haveRspData && in != null) {
                byte[] data = JDeviceSimInfo.readAll(in);
                if (request.rspDatazip && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    data = JDeviceSimInfo.ungzip(data);
                }
                body = new String(data, StandardCharsets.UTF_8);
            }
            return new HttpResponse(code, body);
        } finally {
            // disconnect runs whether post returns or throws.
            connection.disconnect();
        }
    }
}

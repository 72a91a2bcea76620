/*
 * Carries the settings of one POST: URL, timeouts, stream flags, body, headers and TLS options.
 * Each is set by a setter and read by HttpUtils.post through package-private fields. Defaults are
 * false or zero except doInPut and haveRspData, which start true, so a response body is read
 * unless turned off.
 */
package cn.jiguang.privates.core.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One POST for HttpUtils.httpPost.
 */
public class HttpRequest {
    final String url;
    int connectTimeout;
    int readTimeout;
    boolean doOutPut;
    boolean doInPut = true;
    boolean useCaches;
    byte[] body;
    /**
     * LinkedHashMap keeps headers in the order they were set; setting a key again replaces its
     * value and keeps its place.
     */
    final Map<String, String> properties = new LinkedHashMap<>();
    /**
     * When true, httpPost retries once, and only for URLs starting with https.
     */
    boolean needRetryIfHttpsFailed;
    SSLTrustManager sslTrustManager;
    boolean haveRspData = true;
    /**
     * The body is un-gzipped only when this is true and the server's Content-Encoding is gzip.
     */
    boolean rspDatazip;
    /**
     * Lets a response code of 400 or more still have its error stream read as the body.
     */
    boolean needErrorInput;

    public HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setDoOutPut(boolean doOutPut) {
        this.doOutPut = doOutPut;
    }

    public void setDoInPut(boolean doInPut) {
        this.doInPut = doInPut;
    }

    public void setUseCaches(boolean useCaches) {
        this.useCaches = useCaches;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setRequestProperty(String key, String value) {
        properties.put(key, value);
    }

    public void setNeedRetryIfHttpsFailed(boolean needRetryIfHttpsFailed) {
        this.needRetryIfHttpsFailed = needRetryIfHttpsFailed;
    }

    public void setSslTrustManager(SSLTrustManager sslTrustManager) {
        this.sslTrustManager = sslTrustManager;
    }

    public void setHaveRspData(boolean haveRspData) {
        this.haveRspData = haveRspData;
    }

    public void setRspDatazip(boolean rspDatazip) {
        this.rspDatazip = rspDatazip;
    }

    public void setNeedErrorInput(boolean needErrorInput) {
        this.needErrorInput = needErrorInput;
    }
}

/*
 * An HTTP status code with its response body, both fixed at construction.
 */
package cn.jiguang.privates.core;

public class HttpResult {
    private final int code;
    private final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}

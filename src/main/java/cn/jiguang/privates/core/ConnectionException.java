/*
 * Carries a code for the kind of failure: Connection uses 1 for a receive timeout and 2 for a lost
 * connection.
 */
package cn.jiguang.privates.core;

public class ConnectionException extends Exception {
    public final int code;

    public ConnectionException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ConnectionException{code=" + code + ", " + getMessage() + "}";
    }
}

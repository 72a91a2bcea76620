package cn.jiguang.privates.core.api;

/**
 * Base of the TCP server's replies; code 0 is success.
 */
public abstract class JResponse {
    /**
     * Written directly by each subclass's constructor from the reply body.
     */
    public int code;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + "}";
    }
}

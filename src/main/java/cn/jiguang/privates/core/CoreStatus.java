/*
 * Holds the core's enabled flag in one shared instance; the flag starts on, and this class has no
 * setter.
 */
package cn.jiguang.privates.core;

public class CoreStatus {
    private static final CoreStatus instance = new CoreStatus();
    private volatile boolean enabled = true;

    public static CoreStatus getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

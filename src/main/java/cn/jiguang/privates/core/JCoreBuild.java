package cn.jiguang.privates.core;

public class JCoreBuild {
    /** Logs below WARN are written only in debug mode. */
    public static boolean DEBUG_MODE = false;
    public static final String VERSION = "1.0.0";
}

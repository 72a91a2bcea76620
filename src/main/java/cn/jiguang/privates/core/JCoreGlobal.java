package cn.jiguang.privates.core;

public class JCoreGlobal {
    /** The TCP session the last login opened. */
    public static int sessionId;
    public static String sdkType;
}

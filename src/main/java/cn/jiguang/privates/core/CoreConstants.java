/*
 * Holds the tag under which the core writes its logs.
 */
package cn.jiguang.privates.core;

public class CoreConstants {
    public static final String LOG_TAG = "JCORE";
}

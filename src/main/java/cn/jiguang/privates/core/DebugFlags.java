/*
 * A global debug switch that stays off until something sets it.
 */
package cn.jiguang.privates.core;

public class DebugFlags {
    public static boolean enabled = false;
}

/*
 * Static, mutable switch for black-and-white mode; it stays false until code sets it.
 */
package com.lorsanex.android_fr.http;

public class AppConfig {
    /**
     * 黑白模式 (appCssType == 0)
     */
    public static boolean grayMode = false;
}

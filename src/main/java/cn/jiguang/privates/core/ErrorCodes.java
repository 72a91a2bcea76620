/*
 * Turns a code into text and annotates 10000 as an unreadable reply, while 5 becomes just "5".
 */
package cn.jiguang.privates.core;

public class ErrorCodes {

    public static String describe(int code) {
        return code == 10000 ? code + " (reply could not be read)" : String.valueOf(code);
    }
}

/*
 * Keeps the core's latest log lines, dropping the oldest once 100 are held.
 */
package cn.jiguang.privates.core;

import java.util.LinkedList;

/**
 * The last 100 log lines the core wrote.
 */
public class LogRecorder {
    private static final LinkedList<String> lines = new LinkedList<>();

    /**
     * The extra argument is not kept; adding the 101st line removes the first, so the list stays
     * at 100.
     */
    public static synchronized void record(String level, String tag, String message, Object extra) {
        lines.add(level + " [" + tag + "] " + message);
        if (lines.size() > 100) {
            lines.removeFirst();
        }
    }
}

package cn.jiguang.privates.core;

import java.io.File;

public class ReportCache {

    /** Drops a report file once it is sent. */
    public static void delete(File file) {
        // A null file is allowed and does nothing.
        if (file != null) {
            file.delete();
        }
    }
}

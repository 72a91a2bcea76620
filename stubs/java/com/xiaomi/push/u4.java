package com.xiaomi.push;

import android.content.Context;

/**
 * Stand-in for the push SDK's (Xiaomi MiPush, obfuscated) awake-info uploader: it keeps the upload
 * way it is handed.
 */
public class u4 {
    private static u4 instance;
    private int uploadWay;

    public static synchronized u4 a(Context context) {
        if (instance == null) {
            instance = new u4();
        }
        return instance;
    }

    public void a(int uploadWay) {
        this.uploadWay = uploadWay;
    }
}

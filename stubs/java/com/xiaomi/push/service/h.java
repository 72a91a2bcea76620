package com.xiaomi.push.service;

import android.content.Context;

/**
 * Stand-in for the push SDK's (Xiaomi MiPush, obfuscated) online config, which no server fills here
 * (every id reads its default), and the base of its periodic jobs (h.a: an id, a name and the
 * job's body a()).
 */
public class h {
    private static h instance;

    public static synchronized h a(Context context) {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    public int a(int id, int defaultValue) {
        return defaultValue;
    }

    public abstract static class a implements Runnable {
        public a(int id, String name) {
        }

        protected abstract void a();

        @Override
        public void run() {
            a();
        }
    }
}

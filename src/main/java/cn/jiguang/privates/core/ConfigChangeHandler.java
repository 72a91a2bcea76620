package cn.jiguang.privates.core;

import android.content.Context;

public class ConfigChangeHandler {

    // Each business reads its switch and interval from JDeviceSimInfo when it runs, so a new
    // config takes effect from the next run.
    public static void onConfigChanged(Context context, Object config) {
        // Only logs; the config argument is not read here.
        jli.d("JConfig", "config changed");
    }
}

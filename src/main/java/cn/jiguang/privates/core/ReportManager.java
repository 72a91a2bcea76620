package cn.jiguang.privates.core;

import android.content.Context;

public class ReportManager {

    // No business module of this build answers an action (get_loc_info finds no location).
    public static Object handleAction(Context context, String action, Object object) {
        // Every caller must handle a null result, whatever the action.
        return null;
    }
}

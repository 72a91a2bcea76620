/*
 * Forwards an action and payload to ReportManager, returning null when the core is disabled.
 */
package cn.jiguang.privates.core;

import android.content.Context;

public class jcp {

    public static Object execute(Context context, String action, Object obj) {
        if (!CoreStatus.getInstance().isEnabled()) {
            return null;
        }
        try {
            jli.dd("JCommonInterface","onEvent action:"+action);
            return ReportManager.handleAction(context, action, obj);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}

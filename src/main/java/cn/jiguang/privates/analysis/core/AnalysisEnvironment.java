/*
 * Routes an event from the public API to the event uploader, which decides whether it is sent.
 */
package cn.jiguang.privates.analysis.core;

import android.content.Context;

import cn.jiguang.privates.analysis.api.Event;
import cn.jiguang.privates.analysis.event.EventUploader;

public class AnalysisEnvironment {

    public static void dispatchEvent(Context context, Event event) {
        EventUploader.getInstance().dispatch(context, event);
    }
}

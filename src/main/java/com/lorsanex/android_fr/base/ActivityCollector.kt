package com.lorsanex.android_fr.base

import android.app.Activity
import com.lorsanex.android_fr.utils.LogUtils2

object ActivityCollector {
    fun onActivityDestroyed(activity: Activity) {
        LogUtils2.logInfo("activity destroyed", activity.javaClass.simpleName)
    }
}

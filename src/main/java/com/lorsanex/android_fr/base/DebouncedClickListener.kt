package com.lorsanex.android_fr.base

import android.view.View
import com.lorsanex.android_fr.utils.RapidClickGuard

/**
 *
 * 防抖点击监听（抽象类
 *
 */
abstract class DebouncedClickListener:View.OnClickListener{
    /**
     * Clicks that RapidClickGuard reports as rapid are dropped, not queued, and never reach
     * onDebouncedClick.
     */
    override fun onClick(v: View) {
        if (!RapidClickGuard.isRapidClick()) {
            onDebouncedClick(v)
        }
    }
    /**
     *
     * 防抖点击事件
     *
     * @param view
     */
    abstract fun onDebouncedClick(view: View)
}

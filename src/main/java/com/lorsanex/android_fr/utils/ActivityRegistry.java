/*
 * Keeps a stack of live activities in the order they were pushed, so the last one pushed is the
 * top. pushActivity creates the stack on first use and ignores an activity that is already
 * present. finishTopActivity, finishActivity and finishAllActivities call finish() and then drop
 * the entry, while removeActivity only drops it. getActivityCount, finishTopActivity and
 * finishActivity read the stack directly, so at least one pushActivity must come before them. All
 * callers share the one instance returned by getInstance.
 */
package com.lorsanex.android_fr.utils;

import android.app.Activity;

import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.base.BaseWebActivity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 维护Activity 的 List
 */

public class ActivityRegistry {
    private volatile Stack<Activity> activityStack;
    private volatile static ActivityRegistry instance;
    private boolean backFromShare;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ActivityRegistry getInstance() {
        if (instance == null) {
            instance = new ActivityRegistry();
        }
        return instance;
    }

    /**
     * 区分桌面退到，分享退到自己
     */
    public void setBackFromShare(boolean backFromShare) {
        this.backFromShare = backFromShare;
    }

    /**
     * Walks from the bottom of the stack. It returns true on the first MainActivity, and false at
     * the first null entry or at the end.
     */
    private boolean hasMainActivityInStack() {
        Iterator<Activity> it;
        if (activityStack == null) {
            return false;
        }
        it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity != null) {
                if (activity instanceof MainActivity) {
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断当前Activity及栈中是否有主页，并打印日志
     */
    public void logActivityPosition(Activity activity) {
        // Only writes log lines and changes no state; the stack is searched only when the given
        // activity is not a MainActivity.
        if (activity instanceof MainActivity) {
            LogUtils2.logError("当前是主页");
            return;
        } else {
            LogUtils2.logError("当前不是主页");
            if (hasMainActivityInStack()) {
                LogUtils2.logError("主页存在栈中");
            } else {
                LogUtils2.logError("主页不存在栈中");
                if (activity instanceof BaseWebActivity) {
                    LogUtils2.logError("BaseWebActivity,退出");
                }
            }
        }
    }

    /**
     * 获取ActivityStack的容量
     */
    public int getActivityCount() {
        return activityStack.size();
    }

    /**
     * 退出栈顶Activity
     */
    public void finishTopActivity() {
        // lastElement throws NoSuchElementException on an empty stack, so the null check covers
        // only a null entry at the top.
        Activity activity = activityStack.lastElement();
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 退出指定activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 向栈中添加一个Activity
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 退出所有的Activity，若需要退出MainActivity,设置isExitMain为true
     */
    public void finishAllActivities(boolean isExitMain) {
        Iterator<Activity> it;
        if (activityStack == null) {
            return;
        }

        it = activityStack.iterator();
        // The iterator is never advanced and each pass finishes the current top, so the loop
        // empties the stack from the top down. With isExitMain false it stops as soon as a
        // MainActivity is on top. For a stack of Main, A, B it finishes B, then A, and returns
        // with Main left in place.
        while (it.hasNext()) {
            Activity activity = activityStack.lastElement();
            if (activity != null) {
                //需不需要保留MainActivity
                if (!isExitMain && (activity instanceof MainActivity)) {
                    return;
                }
                finishActivity(activity);
            } else {
                break;
            }
        }
    }

    /**
     * 页面销毁时移出栈，不调用 finish
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前最后压入栈的activity，即栈顶activity
     *
     */
    public Activity getTopActivity() {
        if (activityStack == null) {
            return null;
        }
        return !activityStack.empty() ? activityStack.lastElement() : null;
    }
}

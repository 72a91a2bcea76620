/*
 * Switches an activity's window between translucent and opaque by reflectively calling Activity's
 * hidden convertToTranslucent and convertFromTranslucent methods. When no listener class is given,
 * setTranslucent looks for TranslucentConversionListener among Activity's nested classes and
 * supplies a do-nothing proxy as the listener. On Lollipop and later it also passes the activity's
 * own options to the two-argument overload. Every reflective failure is swallowed, so both calls
 * end quietly when a hidden method cannot be reached, and they do nothing for a task's root
 * activity.
 */
package com.lorsanex.android_fr.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 半透明主题activity的切换工具类
 */

public class TranslucentHelper {


    /**
     * 通过反射把Activity切换成半透明
     *
     * @param activity       当前要进入的Activity
     * @param translucentCls TranslucentConversionListener，传null时通过反射在Activity中查找
     * @param callback       传null时创建一个空实现的代理
     */
    public static void setTranslucent(Activity activity, Class translucentCls, Object callback) {

        // 如果是Task的根Activity不起效
        if (activity.isTaskRoot()) {
            return;
        }

        try {
            if (translucentCls == null) {
                Class<?>[] classes = Activity.class.getDeclaredClasses();
                for (Class<?> clazz : classes) {
                    // Matches on a substring of the simple name; if several nested classes match,
                    // the last one in the array wins.
                    if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                        translucentCls = clazz;
                    }
                }
            }
            if (callback == null && translucentCls!=null) {
                // The proxy ignores each callback and returns null, so completion of the
                // conversion is not observed.
                InvocationHandler handler = new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        return null;
                    }
                };
                callback = Proxy.newProxyInstance(translucentCls.getClassLoader(), new Class[] {translucentCls}, handler);
            }

            // From Lollipop the hidden method also takes ActivityOptions. The activity's current
            // options are fetched reflectively, and null is passed when that lookup fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Object activityOptions = null;
                try {
                    Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
                    getActivityOptions.setAccessible(true);
                    activityOptions = getActivityOptions.invoke(activity);
                } catch (Exception e) {
                    activityOptions = null;
                }

                // If translucentCls is still null here, the lookup fails and the outer catch ends
                // the call quietly.
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentCls, ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, callback, activityOptions);
            } else {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentCls);
                method.setAccessible(true);
                method.invoke(activity, callback);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * 把一个透明的Activity切换成不透明
     *
     * @param activity
     */
    public static void setOpaque(Activity activity) {
        //如果是Task的根Activity不起效
        if (activity.isTaskRoot()) {
            return;
        }

        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
        }
    }
}

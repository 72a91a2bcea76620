/*
 * Debounces clicks with one static lock. A call while unlocked returns false and locks; calls
 * while locked return true. Each call posts an unlock to run DEBOUNCE_DELAY_MS later.
 */
package com.lorsanex.android_fr.utils;

import com.lorsanex.android_fr.MyApplication;

/**
 * 防止快速点击
 */
public class RapidClickGuard {

    //点击的间隔时间1000ms
    private static final int DEBOUNCE_DELAY_MS = 1000;
    private static boolean locked=false;
    /**
     * 是否是快速点击
     */
    public static  boolean isRapidClick(){
        if(locked){
            //locked为true，立即过滤之后所有点击事件
            //一个runnable延迟用于解除点击过滤
            MyApplication.getMainHandler().postDelayed(()->locked=false,DEBOUNCE_DELAY_MS);
            return true;
        }else{
            //locked为false,立即锁定locked为true,之后所有点击happen在前面判断之后都将被过滤
            locked=true;
            //运行在主线程中的一个runnable，它将在DEBOUNCE_DELAY_MS后将locked变量设成false
            MyApplication.getMainHandler().postDelayed(()->locked=false,DEBOUNCE_DELAY_MS);
            return false;
        }
    }

}

/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer, not served by any
 * registry here). The real one follows the orientation sensor, a device; this plain stand-in only
 * turns the activity on request and keeps the settings the app gives it.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private boolean mEnable = true;
    private boolean mRotateWithSystem = true;
    private int mIsLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    /**
     * 1 is landscape, 0 portrait.
     */
    public void setIsLand(int isLand) {
        mIsLand = isLand;
    }

    /**
     * A tap on fullscreen turns the screen: landscape from portrait, portrait from landscape.
     */
    public void resolveByClick() {
        mIsLand = mIsLand == 1 ? 0 : 1;
        mActivity.setRequestedOrientation(mIsLand == 1
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (mIsLand > 0) {
            mIsLand = 0;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * There is no sensor listener to drop; the helper just stops following.
     */
    public void releaseListener() {
        mEnable = false;
    }
}

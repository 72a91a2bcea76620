/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served by any
 * registry here). The real one drives the media decoder, a device; this plain stand-in only keeps
 * which player is the current one (with its play tag and list position) and the mute setting.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private GSYBaseVideoPlayer listener;
    private String playTag = "";
    private int playPosition = -1;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * Resets the current player to its normal state; no player is current afterwards.
     */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYBaseVideoPlayer last = manager.listener;
        manager.listener = null;
        manager.playTag = "";
        manager.playPosition = -1;
        if (last != null) {
            last.onCompletion();
        }
    }

    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().listener != null) {
            instance().listener.onVideoResume();
        }
    }

    /**
     * True while a fullscreen player covers the activity's content.
     */
    public static boolean isFullState(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).isIfCurrentIsFullscreen()) {
                return true;
            }
        }
        return false;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    /**
     * Makes the player the current one; the one before it, if another, goes back to normal.
     */
    public void setListener(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer last = listener;
        listener = player;
        // Here setListener also stops the player that was current before. In the library it only
        // stores the new one, and the player stops the last one itself before it prepares.
        if (last != null && last != player) {
            last.onCompletion();
        }
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Nothing sounds in the stand-in; the setting is only kept.
     */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}

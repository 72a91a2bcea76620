/*
 * Ties GSYVideoManager's shared player to a list scrolled with a LinearLayoutManager. The resume,
 * pause and release methods forward directly to GSYVideoManager's static lifecycle calls.
 * attachScrollListener adds a listener that checks, after every scroll, whether the playing item
 * has left the visible range. If it has, and the activity is not full-screen, the listener
 * releases all videos and then calls OnPlaybackReleaseListener. Each call to attachScrollListener
 * adds another listener, so calling it twice also doubles the release callbacks.
 */
package com.lorsanex.android_fr.videosubscribe;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class VideoScrollHelper {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private Activity activity;
    private OnPlaybackReleaseListener playbackListener;

    public VideoScrollHelper(Activity activity, RecyclerView recyclerView, LinearLayoutManager layoutManager, OnPlaybackReleaseListener listener) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.playbackListener = listener;
    }

    public void resumePlayer() {
        GSYVideoManager.onResume();
    }

    public void pausePlayer() {
        GSYVideoManager.onPause();
    }

    public void releasePlayer() {
        GSYVideoManager.releaseAllVideos();
    }

    public void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisiblePosition, lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // A negative play position means no item is tracked as playing, so nothing is
                // checked; otherwise only players with the tag VideoItemProvider are handled, and
                // with items 3 to 6 visible a play position of 2 or 7 counts as scrolled out.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("VideoItemProvider")
                            && (position < firstVisiblePosition || position > lastVisiblePosition)) {
                        //播放项滑出可见范围
                        //是否全屏
                        if (!GSYVideoManager.isFullState(activity)) {
                            // While the activity is full-screen, playback is left running even if
                            // its row has scrolled away.
                            GSYVideoManager.releaseAllVideos();
                            // The listener is called after the release and must be non-null, since
                            // it is invoked without a check.
                            playbackListener.onPlaybackRelease();
                        }
                    }
                }

            }
        });
    }

    public interface OnPlaybackReleaseListener {
        void onPlaybackRelease();
    }
}

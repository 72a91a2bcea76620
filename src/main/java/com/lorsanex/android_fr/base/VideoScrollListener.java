/*
 * Stops inline video playback once the playing row scrolls off screen in a linear list. On each
 * scroll it reads the play position from GSYVideoManager and compares it with the first and last
 * visible positions. If the position is outside that range and the player is not full screen, it
 * pauses, releases all videos and refreshes the whole adapter so rows redraw without a player.
 */
package com.lorsanex.android_fr.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorsanex.android_fr.ui.home.HomeMultiTypeAdapter;
import com.lorsanex.android_fr.utils.LogUtils2;

public class VideoScrollListener extends RecyclerView.OnScrollListener {


    private LinearLayoutManager layoutManager;
    private Activity activity;
    private HomeMultiTypeAdapter adapter;

    public VideoScrollListener(LinearLayoutManager layoutManager, Activity activity, HomeMultiTypeAdapter adapter) {
        super();
        this.layoutManager = layoutManager;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


        layoutManager.findFirstVisibleItemPosition();

        layoutManager.findLastVisibleItemPosition();
        // A negative play position means nothing is playing, so the scroll is ignored.
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            //当前播放的位置
            int position = GSYVideoManager.instance().getPlayPosition();
            // With rows 3 to 7 visible, a play position of 9 passes this test and playback is
            // released, while a play position of 5 does not pass and playback continues.
            if (position < layoutManager.findFirstVisibleItemPosition() || position > layoutManager.findLastVisibleItemPosition()) {

                //是否全屏

                LogUtils2.logInfo("视频滑动监听==执行到这了----2");
                // In full screen the video stays playing even though its row has scrolled away.
                if (GSYVideoManager.isFullState(activity)) {
                    LogUtils2.logInfo("视频滑动监听==执行到这了----3");
                    return;
                } else {
                    LogUtils2.logInfo("视频滑动监听==执行到这了----2");

                    if (!GSYVideoManager.isFullState(activity)) {
                        GSYVideoManager.onPause();
                        GSYVideoManager.releaseAllVideos();
                        // Every row is rebound, so the row that held the player shows its idle
                        // state again.
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        }

    }
}

/*
 * Starts playback of the first fully visible video player in a RecyclerView once scrolling stops.
 * onScrollStateChanged forwards only the idle state to autoPlayVisibleVideo. That method scans up
 * to visibleCount attached children, a count set by updateVisibleRange, for the view with
 * playerViewId. If auto-play is enabled and that player is idle or in error, it schedules a
 * PlayRunnable 400 ms later. At most one start is pending at a time, tracked in pendingPlay; when
 * it runs it rechecks that the player's centre lies between screenTop and screenBottom, then
 * starts only on Wi-Fi.
 */
package com.lorsanex.android_fr.videosubscribe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.utils.AutoPlayPrefs;
import com.lorsanex.android_fr.utils.LogUtils2;

public class AutoPlayHelper {
    private int firstVisibleIndex = 0;
    private int lastVisibleIndex = 0;
    /**
     * Upper bound on the child indexes scanned; it stays 0 until updateVisibleRange is called, so
     * nothing plays before that.
     */
    private int visibleCount = 0;

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds this
     * helper; run() reads view positions, so that has to be the main thread.
     */
    private Handler handler = new Handler();
    private PlayRunnable pendingPlay;


    private int playerViewId;
    /**
     * Screen coordinates, counted from the very top of the display, between which a player's
     * centre must lie for the delayed start to go ahead.
     */
    private int screenTop;
    private int screenBottom;

    private class PlayRunnable implements Runnable {
        GSYBaseVideoPlayer player;

        public PlayRunnable(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            // Cleared first, so a later idle event can schedule a new start even when the checks
            // below decline to play.
            pendingPlay = null;
            if (player != null) {
                int[] location = new int[2];
                //获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度
                player.getLocationOnScreen(location);

                int height = player.getHeight();
                // For example, a player at y = 300 with height 400 has centre 500 and starts only
                // if screenTop <= 500 <= screenBottom; the position is read 400 ms after
                // scheduling, so a list that moved meanwhile is judged by where it stopped.
                int screenCenter = location[1] + (height / 2);

                boolean centerInScreen = screenCenter >= screenTop
                        && screenCenter <= screenBottom;

                if (centerInScreen) {
                    playWhenWifi(player, player.getContext());
                }
            }
        }
    }

    public void updateVisibleRange(RecyclerView recyclerView, int first, int last, int count) {
        // Returns early only when the range is unchanged.
        if (firstVisibleIndex == first && lastVisibleIndex == last && visibleCount == count) {
            return;
        }

        firstVisibleIndex = first;
        lastVisibleIndex = last;
        visibleCount = count;
    }

    void autoPlayVisibleVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        GSYBaseVideoPlayer currentPlayer = null;
        boolean isShown = false;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // getChildAt indexes attached child views, not adapter positions, so the scan covers the
        // first visibleCount children currently laid out.
        for (int i = 0; i < visibleCount; i++) {
            if (layoutManager.getChildAt(i) == null
                    || layoutManager.getChildAt(i).findViewById(playerViewId) == null) {
                continue;
            }
            currentPlayer = layoutManager.getChildAt(i).findViewById(playerViewId);
            Rect rect = new Rect();
            currentPlayer.getLocalVisibleRect(rect);//相对于自身左上角的可见区域
            int height = currentPlayer.getHeight();
            LogUtils2.logError("videoTest", "i=" + i + "===height:" + height + "===rect.top:" + rect.top + "===rect.bottom:" + rect.bottom);
            // A visible rect from 0 to the full height means no part of the player is clipped; the
            // loop stops at the first such player whether or not its state allows playing, so
            // later players are never considered.
            if (rect.top == 0 && rect.bottom == height) {//视频刚好完整显示在屏幕中
                //判断当前视频播放器的状态是否允许自动播放
                if (currentPlayer.getCurrentPlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL
                        || currentPlayer.getCurrentPlayer().getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_ERROR
                ) {
                    LogUtils2.logError("videoTest", currentPlayer.getCurrentPlayer().getCurrentState() + "===performClick======================");
                    // Only here can isShown become true, and only if the auto-play preference is
                    // on.
                    isShown = AutoPlayPrefs.getInstance().isAutoPlayEnabled();
                    break;
                }
                break;
            }
        }

        // currentPlayer may still point to a partly visible player from the last iteration;
        // isShown is false then, so nothing is scheduled.
        if (currentPlayer == null || !isShown) {
            return;
        }

        // A repeated idle event for the same player keeps its pending start rather than starting
        // it twice.
        if (pendingPlay != null) {
            GSYBaseVideoPlayer player = pendingPlay.player;

            if (player == currentPlayer) {
                return;
            }

            // Cancel the pending play for another player.
            handler.removeCallbacks(pendingPlay);
            pendingPlay = null;
        }
        pendingPlay = new PlayRunnable(currentPlayer);
        // postDelayed takes milliseconds, so the start is attempted 400 ms later in
        // PlayRunnable.run.
        handler.postDelayed(pendingPlay, 400);
    }

    private void playWhenWifi(GSYBaseVideoPlayer player, Context context) {
        // Off Wi-Fi the call returns without playing or notifying anyone.
        if (!CommonUtil.isWifiConnected(context)) {
            return;
        }
        player.startPlayLogic();
    }

    private void showWifiWarning(GSYBaseVideoPlayer player, Context context) {
        if (!NetworkUtils.isAvailable(context)) {
            ToastUtils.setView(R.layout.your_custom_layout);
            ToastUtils.show("Désolé, vous ne semblez pas connecté à Internet");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = context.getResources().getString(R.string.tips_not_wifi);
        builder.setMessage(title);

        builder.setPositiveButton(context.getResources().getString(
                R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                player.startPlayLogic();
            }
        });
        builder.setNegativeButton(context.getResources().getString(
                R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    public AutoPlayHelper(int playerViewId, int screenTop, int screenBottom) {
        this.playerViewId = playerViewId;
        this.screenTop = screenTop;
        this.screenBottom = screenBottom;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling states are ignored and do not cancel a pending start; run()
        // instead rejects a player whose centre has moved out of range.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                autoPlayVisibleVideo(recyclerView);
                break;
        }
    }
}

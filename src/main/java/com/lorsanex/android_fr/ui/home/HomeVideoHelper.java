/*
 * Static helpers that attach playback callbacks to a feed video player so the row reacts to the
 * player's lifecycle. The two bind methods install the same behaviour. The row title turns
 * highlighted when the video is prepared and returns to normal on auto completion. The app-wide
 * sound flag is pushed to the player's sound toggle and to the shared GSYVideoManager mute on
 * prepare and on entering or leaving fullscreen. Completion releases the player and shows the
 * custom play button again. bindEntityVideo also records a browse each time preparation starts.
 */
package com.lorsanex.android_fr.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.utils.ArticleActionUtils;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.videosubscribe.video.SampleCoverVideo;

import java.util.Collection;

public class HomeVideoHelper {

    /**
     * Throws so the class cannot be created, even by reflection. All members are static.
     */
    private HomeVideoHelper() {
        throw new IllegalArgumentException("cannot be instantiated");
    }

    /**
     * True for null as well as for an empty collection.
     */
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Installs a callback whose overrides only call the base class, so playback keeps the
     * library's default handling.
     */
    public static void setVideoCallback(SampleCoverVideo videoPlayer, Context context) {

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }
        });
    }

    /**
     * Call when a row is bound. The callback and completion listener set here belong to the given
     * player, and the title view is recoloured from inside them.
     */
    public static void bindArticleVideo(
            SampleCoverVideo videoPlayer,
            Context context,
            EsHomeArticleBean.DataBean.ListBean articlesBean,
            TextView tvTitle
    ) {

        LogUtils2.logInfo("视频列表=articlesBean=" + articlesBean);

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_1E1E1F));
                // In fullscreen, the fullscreen layout is cleared before release and the custom
                // play button is shown. Inline, the player is only released.
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.clearFullscreenLayout();
                    videoPlayer.release();
                    videoPlayer.getVideo_custom_play().setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.release();
                }

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // Expects the player to pass the title as objects[0] and the player view as
                // objects[1]. Other extras would fail these casts.
                SampleCoverVideo view = (SampleCoverVideo) objects[1];
                view.getTitleTextView().setText((String) objects[0]);
                // The flag is written back with the value just read, so the branch only syncs the
                // view's sound toggle and the manager's global mute to it. Because
                // GSYVideoManager.instance() is shared, the mute also applies to other players.
                if (MyApplication.getApp().isSoundOn()) {
                    MyApplication.getApp().setSoundOn(true);
                    view.getVideoControl().setChecked(true);
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    MyApplication.getApp().setSoundOn(false);
                    view.getVideoControl().setChecked(false);
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // After leaving fullscreen, the inline player's top bar is hidden, then the sound
                // state is synced to the view passed in objects[1].
                videoPlayer.getLayout_top().setVisibility(View.GONE);
                SampleCoverVideo view = (SampleCoverVideo) objects[1];
                if (MyApplication.getApp().isSoundOn()) {
                    MyApplication.getApp().setSoundOn(true);
                    view.getVideoControl().setChecked(true);
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    MyApplication.getApp().setSoundOn(false);
                    view.getVideoControl().setChecked(false);
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                // Runs before super. The play overlay is hidden, and the network notice is shown
                // only when NetworkUtils reports no connection.
                videoPlayer.getVideo_custom_play().setVisibility(View.GONE);

                if (!NetworkUtils.isAvailable(context)) {
                    videoPlayer.setWifiVisible();
                } else {
                    videoPlayer.setWifiGone();
                }
                super.onStartPrepared(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // The highlight colour marks the playing row until onAutoComplete resets it.
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_1358A5));
                SampleCoverVideo view = (SampleCoverVideo) objects[1];
                view.getTitleTextView().setText((String) objects[0]);
                if (MyApplication.getApp().isSoundOn()) {
                    MyApplication.getApp().setSoundOn(true);
                    view.getVideoControl().setChecked(true);
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    MyApplication.getApp().setSoundOn(false);
                    view.getVideoControl().setChecked(false);
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

        });

        // Separate from the callback above: on completion the player is released and the play
        // button is shown again.
        videoPlayer.setOnCompletedListener(() -> {
            videoPlayer.release();
            videoPlayer.getVideo_custom_play().setVisibility(View.VISIBLE);
        });
    }

    /**
     * Same wiring as bindArticleVideo, for a BaseEntity, with browse tracking added when
     * preparation starts.
     */
    public static void bindEntityVideo(
            SampleCoverVideo videoPlayer,
            Context context,
            BaseEntity entity,
            TextView tvTitle
    ) {

        LogUtils2.logInfo("视频列表=articlesBean=" + entity);

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);

                tvTitle.setTextColor(context.getResources().getColor(R.color.color_1E1E1F));
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.clearFullscreenLayout();
                    videoPlayer.release();
                    videoPlayer.getVideo_custom_play().setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.release();
                }

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                SampleCoverVideo view = (SampleCoverVideo) objects[1];
                view.getTitleTextView().setText((String) objects[0]);

                if (MyApplication.getApp().isSoundOn()) {
                    MyApplication.getApp().setSoundOn(true);
                    view.getVideoControl().setChecked(true);
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    MyApplication.getApp().setSoundOn(false);
                    view.getVideoControl().setChecked(false);
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                videoPlayer.getLayout_top().setVisibility(View.GONE);
                SampleCoverVideo view = (SampleCoverVideo) objects[1];
                if (MyApplication.getApp().isSoundOn()) {
                    MyApplication.getApp().setSoundOn(true);
                    view.getVideoControl().setChecked(true);
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    MyApplication.getApp().setSoundOn(false);
                    view.getVideoControl().setChecked(false);
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                // Records a browse under the current column title each time preparation starts, so
                // replaying the same video counts again.
                ArticleActionUtils.trackBrowse(
                        context,
                        entity,
                        MainActivity.getColumnTitle()
                );
                videoPlayer.getVideo_custom_play().setVisibility(View.GONE);

                if (!NetworkUtils.isAvailable(context)) {
                    videoPlayer.setWifiVisible();
                } else {
                    videoPlayer.setWifiGone();
                }
                super.onStartPrepared(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_1358A5));
                SampleCoverVideo view = (SampleCoverVideo) objects[1];
                view.getTitleTextView().setText((String) objects[0]);

                if (MyApplication.getApp().isSoundOn()) {
                    MyApplication.getApp().setSoundOn(true);
                    view.getVideoControl().setChecked(true);
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    MyApplication.getApp().setSoundOn(false);
                    view.getVideoControl().setChecked(false);
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

        });

        videoPlayer.setOnCompletedListener(() -> {
            videoPlayer.release();
            videoPlayer.getVideo_custom_play().setVisibility(View.VISIBLE);
        });
    }
}

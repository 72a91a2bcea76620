/*
 * Binds an inline video article row from a component-based entity and holds the player,
 * orientation and favourite state those rows share. convert sets up the row's cover-video player,
 * mute toggle, fullscreen button, title tap, favourite checkbox and share icon, then passes the
 * player to HomeVideoHelper.bindEntityVideo. The public release, portrait and orientation methods
 * let the hosting screen act around lifecycle and configuration changes; they work on the
 * provider-wide orientationUtils and videoPlayer fields and skip those that are null. Favourite
 * requests go through a HomeArticlePresenter created on first use, whose callbacks update the box
 * of the last tapped row.
 */
package com.lorsanex.android_fr.ui.home.item;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.hjq.toast.ToastUtils;
import com.library.umshare.ShareDialog;
import com.library.umshare.ShareInter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.LinkComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.component.MediaComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.ecs.view.PushLinkHelper;
import com.lorsanex.android_fr.ecs.view.ShareInfoHelper;
import com.lorsanex.android_fr.presenter.HomeArticlePresenter;
import com.lorsanex.android_fr.http.NetworkUtils2;
import com.lorsanex.android_fr.ui.home.HomeVideoHelper;
import com.lorsanex.android_fr.utils.ArticleActionUtils;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.videosubscribe.video.SampleCoverVideo;

import java.util.HashMap;

/**
 * Video row provider; player and orientation fields are shared across all bound rows, so they
 * describe the last bound or active row; the checkbox fields describe the last tapped row.
 */
public class HomeVideoItemProvider extends BaseItemProvider<BaseEntity, BaseViewHolder> implements ArticleCallback{
    /**
     * Play tag given to every player bound here, so the video manager can tell this provider's
     * players apart from others.
     */
    public static final String TAG = "VideoItemProvider";
    private StandardGSYVideoPlayer videoPlayer;
    private OrientationUtils orientationUtils;
    /**
     * Read by releaseVideoPlayer and onConfigChanged; releaseVideo clears it.
     */
    private boolean isVideoPlaying;
    private boolean isVideoPrepared;
    private CheckBox collectCheckBox;           //收藏
    /**
     * Favourite component of the last tapped row; onError inverts it.
     */
    private FavoriteComponent collectFavorite;
    private HomeArticlePresenter collectPresenter;

    /**
     * Returns the current orientation helper to portrait; does nothing until a helper exists.
     */
    private void backToPortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Rotation by click needs landscape to be allowed, and isLandAllowed returns false unless
     * overridden, so in this class the call does nothing.
     */
    private void resolveOrientationByClick() {
        if (isLandAllowed()) {
            if (orientationUtils != null) {
                orientationUtils.resolveByClick();
            }
        }
    }

    /**
     * May return null, because both release methods clear the field.
     */
    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    /**
     * Order matters: the player leaves fullscreen before the orientation helper is disabled,
     * unhooked and dropped, and then the row is marked as not playing.
     */
    public void releaseVideo() {
        if (videoPlayer != null) { //如果是全屏状态，先恢复
            videoPlayer.onBackFullscreen();
        }
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        isVideoPlaying = false;
    }

    public void restorePortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Single switch for landscape support. convert, startFullscreen and resolveOrientationByClick
     * all read it, so overriding it to return true turns on auto-rotation, the fullscreen
     * animation and click-driven rotation together.
     */
    public boolean isLandAllowed() {
        return false;
    }

    /**
     * The player is released only while a video is marked as playing; the orientation listener is
     * dropped in either case, without the disable step that releaseVideo performs.
     */
    public void releaseVideoPlayer() {
        if (isVideoPlaying) {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().release();
            }
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

    /**
     * Turns on sensor-driven orientation; does nothing when no helper exists.
     */
    public void enableOrientation() {
        if (orientationUtils == null) {
            return;
        }
        orientationUtils.setEnable(true);
    }

    @Override
    public void convert(BaseViewHolder helper, final BaseEntity entity, int position) {
        SampleCoverVideo home_video_play = helper.getView(R.id.home_video_play);//播放器
        TextView tv_title = helper.getView(R.id.tv_title);//标题
        ImageView shareImageView = helper.getView(R.id.home_item_im_share); //分享
        collectCheckBox = helper.getView(R.id.home_item_im_collect);
        // Components are fetched by numeric key, and the reads below use them without null checks,
        // so the entity must carry all five.
        IdentityComponent identityComponent = entity.getComponent(1);
        ListItemComponent itemComponent = entity.getComponent(8);
        MediaComponent mediaComponent = entity.getComponent(16);
        FavoriteComponent favoriteComponent = entity.getComponent(256);
        LinkComponent linkComponent = entity.getComponent(512);

        // The box is set from the model on every bind because a recycled view keeps the previous
        // row's checked state.
        if (favoriteComponent.collected) {
            LogUtils2.logInfo("VideoItemProvider==isCollectStatus=1="+favoriteComponent.collected);
            collectCheckBox.setChecked(true);
        } else {
            LogUtils2.logInfo("VideoItemProvider==isCollectStatus=2="+favoriteComponent.collected);
            collectCheckBox.setChecked(false);
        }

        home_video_play.setTv_title(tv_title);

        collectCheckBox.setOnClickListener(view -> {
            // Point the shared fields at this row so the later callbacks change the tapped box and
            // flag, not those of the last bound row.
            collectCheckBox = (CheckBox) view;
            collectFavorite = favoriteComponent;
            if (!NetworkUtils2.isNetworkAvailable()) {
                ToastUtils.show(mContext.getResources().getString(R.string.no_net));
            } else {
                if (collectPresenter == null) {
                    collectPresenter = new HomeArticlePresenter(mContext,this);
                }
                LogUtils2.logInfo("VideoItemProvider=ss=" +collectCheckBox.isChecked());

                // The flag flips before the request. Here the box is never disabled, and
                // onFavoriteChanged later sets it from the result code.
                if (!favoriteComponent.collected) {
                    favoriteComponent.collected=true;
                    collectPresenter.addFavorite(identityComponent.persistenceKey);
                } else {
                    favoriteComponent.collected=false;
                    collectPresenter.unfavorite(identityComponent.persistenceKey + "");
                }

            }
        });

        if (!TextUtils.isEmpty(itemComponent.title)) {
            tv_title.setText(itemComponent.title);
        }

        home_video_play.loadCover(itemComponent.cover, R.mipmap.no_net_place);
        home_video_play.setThumbPlay(true);
        home_video_play.getVideo_custom_play().setVisibility(View.VISIBLE);

        // With no media URL the player is set up with an empty source and released at once,
        // leaving a cover-only row; otherwise it is prepared lazily under the article's
        // persistence key.
        if (TextUtils.isEmpty(mediaComponent.mediaUrl)) {
            LogUtils2.logInfo("播放的Media--url is null");
            home_video_play.setUpLazy("", false, null, null, "" + itemComponent.title + "");
            home_video_play.release();

        } else {
            home_video_play.setUpLazyForArticle(identityComponent.persistenceKey, mediaComponent.mediaUrl, false, null, null, "" + itemComponent.title + "");

        }

        home_video_play.getTitleTextView().setVisibility(View.GONE);
        home_video_play.getBackButton().setVisibility(View.GONE);
        home_video_play.getLayout_top().setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mediaComponent.mediaUrl)) {
            home_video_play.setThumbPlay(true);
        } else {
            home_video_play.setThumbPlay(false);
        }

        // This runs after the URL check, so within convert it decides the thumb-play value: linked
        // rows end with it off and all others with it on, whatever the URL.
        if (linkComponent.link) {
            home_video_play.setThumbPlay(false);
        }else {
            home_video_play.setThumbPlay(true);
        }


        //开启全屏按钮绑定
        home_video_play.getFullscreenButton().setOnClickListener(v -> {
            // Fullscreen opens first; then the row player's mute box is given its current checked
            // state again.
            startFullscreen(home_video_play);
            CheckBox checkBox = home_video_play.getVideoControl();
            if(checkBox.isChecked()) {
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }

        });

        /*静音*/
        home_video_play.getVideoControl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked means sound on. The choice is stored app-wide through MyApplication and
                // applied to the shared GSYVideoManager instance, so it holds for the players that
                // instance drives, not only this row.
                if (home_video_play.getVideoControl().isChecked()) {
                    MyApplication.getApp().setSoundOn(true);
                    home_video_play.getVideoControl().setChecked(true);
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    home_video_play.getVideoControl().setChecked(false);
                    MyApplication.getApp().setSoundOn(false);
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }
        });


        //增加旋转逻辑
        home_video_play.setRotateViewAuto(isLandAllowed());
        //设置跟随系统物理旋转方向
        home_video_play.setLockLand(!isLandAllowed());
        //防止错位设置
        home_video_play.setPlayTag(TAG);
        // Fullscreen is not chosen from the video's size, and losing audio focus does not release
        // the player.
        home_video_play.setAutoFullWithSize(false);
        home_video_play.setReleaseWhenLossAudio(false);

        home_video_play.setShowFullAnimation(isLandAllowed());
        home_video_play.setIsTouchWiget(false);
        //设置为移动网络时显示提示
        home_video_play.setNeedShowWifiTip(true);
        //是否视屏播放结束后循环播放
        home_video_play.setLooping(false);
        // Fullscreen gets a lock button; its clicks reach the LockClickListener set below.
        home_video_play.setNeedLockFull(true);
        // The adapter position pairs with the play tag so that a recycled view is not mistaken for
        // the row that is playing.
        home_video_play.setPlayPosition(position);
        home_video_play.setShowPauseCover(true);

        // Called after all settings above, so the helper works on a fully configured player.
        HomeVideoHelper.bindEntityVideo(home_video_play, mContext, entity, tv_title);

        //锁屏事件
        home_video_play.getCurrentPlayer().setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean aBoolean) {
                // Locking the screen turns orientation changes off and unlocking turns them back
                // on; nothing happens when no helper exists.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!aBoolean);
                }
            }
        });

        tv_title.setOnClickListener(view -> {
            // A browse is logged with the current column title before the article opens.
            ArticleActionUtils.trackBrowse(mContext.getApplicationContext(), entity, MainActivity.getColumnTitle());
            PushLinkHelper.openPushOrDetails(mContext, entity);
        });


        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.valueOf turns each map value into text; a missing key gives the text
                // "null".
                HashMap<String, Object> map = ShareInfoHelper.toShareMap(entity);
                shareArticle(
                        String.valueOf(map.get("title")),
                        String.valueOf(map.get("desc")),
                        String.valueOf(map.get("imgUrl")),
                        String.valueOf(map.get("url")));
            }
        });


    }


    private void shareArticle( String title, String desc, String coverUrl, String url) {
        // An empty URL opens nothing; each share result the dialog reports gets its localized
        // toast.
        if (!TextUtils.isEmpty(url)) {
            ShareDialog.getInstance().setType(title, desc, coverUrl, url)
                    .setShareInter(new ShareInter() {
                        @Override
                        public void ShareCopy() {
                            ToastUtils.show(mContext.getResources().getString(R.string.copy_success));
                        }

                        @Override
                        public void ShareOk() {
                            ToastUtils.show(mContext.getResources().getString(R.string.sharing_success));
                        }

                        @Override
                        public void ShareError() {
                            ToastUtils.show(mContext.getResources().getString(R.string.sharing_failure));
                        }

                        @Override
                        public void ShareCancel() {
                            ToastUtils.show(mContext.getResources().getString(R.string.sharing_cancel));
                        }
                    }).show(mContext);
        }
    }

    /**
     * Nothing to re-enable here, since this provider never disables the box.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onFavoriteChanged(int code) {
        // The result sets the box: code 1 checks it and any other code unchecks it, overriding the
        // toggle the tap made.
        if(code == 1) {
            ToastUtils.show(mContext.getResources().getString(R.string.successful_collection));
            collectCheckBox.setChecked(true);
        }else {
            ToastUtils.show(mContext.getResources().getString(R.string.cancel_collection));
            collectCheckBox.setChecked(false);
        }
    }

    @Override
    public void onXiLoaded(EsHomeArticleBean.DataBean.XiBean data) {

    }

    /**
     * The request failed: the tapped row's flag and box go back to their former state.
     */
    @Override
    public void onError(String info) {
        // Example: a tap set collected from false to true; after a failed request it is false
        // again and the box is unchecked.
        collectFavorite.collected = !collectFavorite.collected;
        collectCheckBox.setChecked(collectFavorite.collected);
        collectCheckBox.setEnabled(true);
        ToastUtils.show(mContext.getResources().getString(R.string.no_net));
    }

    private void startFullscreen(StandardGSYVideoPlayer player) {
        // Click-driven rotation is tried only when landscape is allowed and a helper exists; the
        // window fullscreen starts either way.
        if (isLandAllowed()) {
            if (orientationUtils != null) {
                resolveOrientationByClick();
            }
        }
        player.startWindowFullscreen(mContext, false, true);
    }

    /**
     * mContext must be an Activity, or the cast throws. The helper starts disabled and follows
     * system rotation once enabled, and land true is passed as 1, false as 0.
     */
    private void initOrientationUtils(StandardGSYVideoPlayer player, boolean land) {
        //设置旋转
        orientationUtils = new OrientationUtils((Activity) mContext, player);
        orientationUtils.setRotateWithSystem(true);
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(land ? 1 : 0);
    }

    /**
     * 横竖屏配置切换
     *
     * @param newConfig
     */
    public void onConfigChanged(Activity activity, Configuration newConfig) {
        // All three conditions must hold, so after releaseVideo clears the playing flag and the
        // helper, configuration changes are ignored.
        if (isVideoPlaying && videoPlayer != null && orientationUtils != null) {
            videoPlayer.getCurrentPlayer().onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }

    @Override
    public int layout() {
        return R.layout.item_home_video;
    }

    @Override
    public int viewType() {
        // Items of adapter view type 3 are bound here with item_home_video.
        return 3;
    }

}

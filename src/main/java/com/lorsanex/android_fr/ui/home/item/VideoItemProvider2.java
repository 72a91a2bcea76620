/*
 * Renders list entries of view type 3 as video cards. convert reads numbered components from each
 * BaseEntity and configures a SampleCoverVideo player: cover, media URL, title, mute toggle and
 * fullscreen button. It also wires collect, share and title-tap actions. A collect tap flips the
 * entity's flag at once and sends a request through one shared HomeArticlePresenter. Because this
 * provider is that presenter's ArticleCallback, the results land in onError and onFavoriteChanged,
 * which act on the box and component stored by the last tap. The orientation helpers work through
 * the orientationUtils field and do nothing while it is null.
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
import com.lorsanex.android_fr.ecs.view.PushLinkHelper;
import com.lorsanex.android_fr.ecs.view.ShareInfoHelper;
import com.lorsanex.android_fr.http.NetworkUtils2;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.presenter.HomeArticlePresenter;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.component.MediaComponent;
import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.LinkComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.ui.home.HomeVideoHelper;
import com.lorsanex.android_fr.utils.ArticleActionUtils;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.videosubscribe.video.SampleCoverVideo;

import java.util.HashMap;

/**
 * @描述：视频
 */
public class VideoItemProvider2 extends BaseItemProvider<BaseEntity, BaseViewHolder> implements ArticleCallback {
    public static final String TAG = "VideoItemProvider";

    private boolean isPaused;
    /**
     * Gates releaseVideo and onConfigurationChanged, and is cleared by releaseFullscreen.
     */
    private boolean isFullScreen;
    private StandardGSYVideoPlayer videoPlayer;
    private OrientationUtils orientationUtils;
    private HomeArticlePresenter collectPresenter;
    /**
     * One field shared by every row: it is reassigned on each bind and on each collect tap, and
     * the callbacks update whichever box it holds at that moment.
     */
    private CheckBox collectBox;
    private FavoriteComponent collectFavorite;

    /**
     * Because this returns false, convert turns auto-rotation and the fullscreen animation off and
     * locks landscape, and startFullscreen skips the orientation step.
     */
    public boolean isFullScreenEnabled() {
        return false;
    }
    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }
    /**
     * Leaves fullscreen on the player first, then disables and releases the orientation listener.
     * Nulling it makes later orientation calls no-ops, and the flag is reset last.
     */
    public void releaseFullscreen() {
        if (videoPlayer != null)
            videoPlayer.onBackFullscreen();

        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        isFullScreen = false;
    }

    /**
     * 返回到竖屏
     */
    public void returnToPortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * 释放视频
     */
    public void releaseVideo() {
        // The current player is released only while in fullscreen, but the orientation listener is
        // released either way.
        if (isFullScreen) {
            if (videoPlayer != null) {
                (videoPlayer).getCurrentPlayer().release();
            }
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

    /**
     * 允许旋转
     */
    public void enableOrientation() {
        if (orientationUtils == null) {
            return ;
        }
        orientationUtils.setEnable(true);
    }

    /**
     * 退回竖屏
     */
    private void backToPortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public int layout() {
        return R.layout.item_home_video;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseEntity item, int position) {

        SampleCoverVideo sampleVideo =  helper.getView(R.id.home_video_play);
        TextView title =  helper.getView(R.id.tv_title);
        ImageView ivShare = helper.getView(R.id.home_item_im_share);

        // Components are looked up by numeric key. All five are dereferenced below without null
        // checks, so the entity must carry each of them.
        IdentityComponent identity = item.getComponent(1);
        ListItemComponent list = item.getComponent(8);
        MediaComponent media = item.getComponent(16);
        FavoriteComponent collect = item.getComponent(256);
        LinkComponent link = item.getComponent(512);
        collectBox = helper.getView(R.id.home_item_im_collect);
        // The checkbox is set explicitly from the model on every bind, so the box always reflects
        // this entity's stored flag.
        if (collect.collected) {
            LogUtils2.logInfo("VideoItemProvider==isCollectStatus=1=" + collect.collected);
            collectBox.setChecked(true);
        } else {
            LogUtils2.logInfo("VideoItemProvider==isCollectStatus=2=" + collect.collected);
            collectBox.setChecked(false);
        }
        sampleVideo.setTv_title(title);
        collectBox.setOnClickListener(v -> {
            collectBox = (CheckBox) v;
            collectFavorite = collect;
            // When offline, the handler returns before the flag is touched or any request is sent.
            boolean connected = NetworkUtils2.isConnected();
            if (!connected) {
                ToastUtils.show(mContext.getResources().getString(R.string.no_net));
                return;
            }
            // Created lazily on first tap and reused, with this provider as the callback that
            // later receives onError and onFavoriteChanged.
            if (collectPresenter == null) {
                collectPresenter = new HomeArticlePresenter(mContext, VideoItemProvider2.this);
            }
            LogUtils2.logInfo("VideoItemProvider=ss=" + collectBox.isChecked());
            // The flag flips before the request finishes. For example, false becomes true and
            // addFavorite is called; if onError fires, the flag flips back to false.
            if (!collect.collected) {
                collect.collected = true;
                //记录埋点
                ArticleActionUtils.trackFavorite(mContext,item);
                collectPresenter.addFavorite(identity.persistenceKey);

            } else {
                collect.collected = false;
                // The key is turned into a string by concatenation here, while addFavorite
                // receives it unchanged.
                collectPresenter.unfavorite(identity.persistenceKey + "");
            }
        });

        if (!TextUtils.isEmpty(list.title)) {
            title.setText(list.title);
        }

         sampleVideo.loadCover(list.cover, R.mipmap.no_net_place);
        sampleVideo.setThumbPlay(true);
        sampleVideo.getVideo_custom_play().setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(media.mediaUrl)) {
            LogUtils2.logInfo("播放的Media--url is null");
            // With no media URL, the player is set up with an empty URL and released at once, so
            // the card shows only its cover.
            sampleVideo.setUpLazy("", false, null, null,
                    "" + list.title);
            sampleVideo.release();
        } else {
            sampleVideo.setUpLazyForArticle(identity.persistenceKey, media.mediaUrl, false, null, null,
                     "" + list.title);
        }
        sampleVideo.getTitleTextView().setVisibility(View.GONE);
        sampleVideo.getBackButton().setVisibility(View.GONE);
        sampleVideo.getLayout_top().setVisibility(View.GONE);
        // The link check below overrides this choice. A linked item with a URL ends up with thumb
        // play off, and an unlinked item with an empty URL ends up with it on.
        if (!TextUtils.isEmpty(media.mediaUrl)) {
            sampleVideo.setThumbPlay(true);
        } else {
            sampleVideo.setThumbPlay(false);
        }
        if (link.link) {//内链直接不让点击播放视
            sampleVideo.setThumbPlay(false);
        } else {
            sampleVideo.setThumbPlay(true);
        }
        // Fullscreen opens from this button, and the mute checkbox is then set to its own current
        // state.
        sampleVideo.getFullscreenButton().setOnClickListener(v -> {
            startFullscreen(sampleVideo);
            CheckBox videoControl = sampleVideo.getVideoControl();
            if (videoControl.isChecked()) {
                videoControl.setChecked(true);
            } else videoControl.setChecked(false);
        });
        sampleVideo.getVideoControl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked means sound on: the app-wide flag and the global mute setting are both
                // updated from the box, so the choice carries over to other players.
                if (sampleVideo.getVideoControl().isChecked()) {//开音
                    MyApplication.getApp().setSoundOn(true);
                    sampleVideo.getVideoControl().setChecked(true);
                    GSYVideoManager.instance().setNeedMute(false);
                } else {
                    sampleVideo.getVideoControl().setChecked(false);//静音
                    MyApplication.getApp().setSoundOn(false);
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }
        });
        // These settings follow isFullScreenEnabled, so rotation stays manual and fullscreen stays
        // landscape-locked.
        sampleVideo.setRotateViewAuto(isFullScreenEnabled());
        sampleVideo.setLockLand(!isFullScreenEnabled());
        sampleVideo.setPlayTag(TAG);
        sampleVideo.setAutoFullWithSize(false);
        sampleVideo.setReleaseWhenLossAudio(false);
        sampleVideo.setShowFullAnimation(isFullScreenEnabled());
        sampleVideo.setIsTouchWiget(false);
        sampleVideo.setNeedShowWifiTip(true);
        sampleVideo.setLooping(false);
        sampleVideo.setNeedLockFull(true);
        // The adapter position is recorded so the player can be matched to its row.
        sampleVideo.setPlayPosition(position);// 播放的集合索引
        sampleVideo.setShowPauseCover(true);//是否显示滑动播放pause
        HomeVideoHelper.bindEntityVideo(sampleVideo, mContext, item, title);//绑定视频资源
        // While the screen is locked, orientation changes are disabled; without orientationUtils,
        // nothing happens.
        sampleVideo.getCurrentPlayer().setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // 功能描述：点击打开详情
        title.setOnClickListener(v -> {
            //记录埋点
            ArticleActionUtils.trackBrowse(mContext.getApplicationContext(), item, MainActivity.getColumnTitle());
            // The browse is tracked first, then the item opens as a push link or as its detail
            // page.
            PushLinkHelper.openPushOrDetails(mContext, item);
        });
        // 功能描述：分享
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //记录埋点
                ArticleActionUtils.trackShare(mContext,item);
                // Every value is converted with String.valueOf, so a missing key reaches share as
                // the text "null".
                HashMap<String, Object> shareMap =  ShareInfoHelper.toShareMap(item);
                ShareDialog.getInstance().setArticleUuid(String.valueOf(shareMap.get("articleUuid")));
                share(String.valueOf(shareMap.get("title")),String.valueOf(shareMap.get("desc")),
                        String.valueOf(shareMap.get("imgUrl")),String.valueOf(shareMap.get("url")));
            }
        });
    }

    @Override
    public int viewType() {
        // This number selects this provider for entries of the same view type.
        return 3;
    }

    @Override
    public void onError(String msg) {
        // Called when a collect request reports a problem: the tapped row's flag and box go back
        // to their former state.
        collectFavorite.collected = !collectFavorite.collected;
        collectBox.setChecked(collectFavorite.collected);
        collectBox.setEnabled(true);
        ToastUtils.show(mContext.getResources().getString(R.string.no_net));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onFavoriteChanged(int what) {
        // A value of 1 means the item was added; any other value is treated as removed.
        if (what == 1) {
            ToastUtils.show(mContext.getResources().getString(R.string.successful_collection));//收藏成功
            collectBox.setChecked(true);
        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.cancel_collection));//取消收藏
            collectBox.setChecked(false);
        }
    }

    @Override
    public void onXiLoaded(EsHomeArticleBean.DataBean.XiBean xiBean) {

    }

    /**
     * 分享信息
     */
    private void share(String title, String text, String imagePath, String imageUrl) {
        // Without a link URL, no share dialog opens.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ShareDialog.getInstance().setType(title, text, imagePath, imageUrl).
                setShareInter(new ShareInter() {
                    @Override
                    public void ShareCancel() {
                        ToastUtils.show(mContext.getResources().getString(R.string.sharing_cancel));//分享取消
                    }

                    @Override
                    public void ShareCopy() {
                        ToastUtils.show(mContext.getResources().getString(R.string.copy_success));
                    }

                    @Override
                    public void ShareError() {
                        ToastUtils.show(mContext.getResources().getString(R.string.sharing_failure));//分享失败
                    }

                    @Override
                    public void ShareOk() {
                        ToastUtils.show(mContext.getResources().getString(R.string.sharing_success));//分享成功
                    }

                }).show(mContext);
    }

    /**
     * 开始全屏
     *
     * @param customStandardGSYVideoPlayer customStandardGSYVideoPlayer
     */
    private void startFullscreen(final StandardGSYVideoPlayer customStandardGSYVideoPlayer) {
        if (isFullScreenEnabled()) {
            if (orientationUtils != null) {
                resolveOrientationByClick();
            }
        }
        // The window switches to fullscreen in every case, but rotation is adjusted only when
        // enabled and orientationUtils exists.
        customStandardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);

    }
    /**
     * 处理因点击全屏，造成的旋转改变
     */
    private void resolveOrientationByClick() {
        if (!isFullScreenEnabled())
            return;

        if (orientationUtils != null)
            orientationUtils.resolveByClick();
    }
    /**
     * 初始化
     */
    private void initOrientation(StandardGSYVideoPlayer gsyVideoPlayer,boolean rotate) {
        // Casting the adapter's context requires it to be an Activity. Rotation starts disabled,
        // and rotate selects value 1 or 0 for the landscape mode.
        orientationUtils = new OrientationUtils((Activity)mContext, gsyVideoPlayer);
        orientationUtils.setRotateWithSystem(true);
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(rotate?1:0);//这里设置全屏显示以太还是横屏显示
    }
    /**
     * 旋转控制
     * @param newConfig configuration
     */
    public void onConfigurationChanged(final Activity activity, Configuration newConfig) {
        // Configuration changes are forwarded only in fullscreen, and only when both the player
        // and orientationUtils exist.
        if (isFullScreen && videoPlayer != null && orientationUtils!=null) {
            videoPlayer.getCurrentPlayer().onConfigurationChanged(activity, newConfig, orientationUtils, false,true);
        }
    }
}

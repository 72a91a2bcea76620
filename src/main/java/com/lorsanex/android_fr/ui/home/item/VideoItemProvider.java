/*
 * Binds one video row: it sets up a SampleCoverVideo with a cover, a lazily loaded media url,
 * sound control and a set of player options, and it wires the favourite box, a title tap and a
 * share icon. A favourite tap flips the item's flag and calls a lazily made HomeArticlePresenter,
 * whose reply in onFavoriteChanged or onError sets the box saved by the last tap. Orientation and
 * fullscreen work through the orientationUtils and videoPlayer fields, and every method that uses
 * them checks them for null first. Because isRotateEnabled is fixed at false, the rotation paths
 * return early and convert sets the player to locked landscape with no fullscreen animation.
 */
package com.lorsanex.android_fr.ui.home.item;

import android.app.Activity;
import android.content.Intent;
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
import com.lorsanex.android_fr.MyApplication;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.presenter.HomeArticlePresenter;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.ui.home.HomeVideoHelper;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.StringUtils;
import com.lorsanex.android_fr.videosubscribe.video.SampleCoverVideo;

import java.io.File;

//视频
public class VideoItemProvider extends BaseItemProvider<EsHomeArticleBean.DataBean.ListBean, BaseViewHolder> implements ArticleCallback {
    /**
     * Used as the prefix for log lines and as the player's play tag in convert.
     */
    public static final String TAG = "VideoItemProvider";
    /**
     * Nothing in this class sets this to true, so releasePlayer and onConfigurationChanged skip
     * their player branches.
     */
    private boolean isFullscreen;
    private boolean pendingFullscreen;
    /**
     * Assigned only in initOrientation; releaseFullscreen and releasePlayer release it and set it
     * to null, after which the methods that use it do nothing.
     */
    private OrientationUtils orientationUtils;
    private StandardGSYVideoPlayer videoPlayer;
    private HomeArticlePresenter collectPresenter;
    /**
     * The checkbox and item of the last tapped row; onFavoriteChanged and onError act on them.
     */
    private CheckBox collectCheckBox;
    private EsHomeArticleBean.DataBean.ListBean collectItem;

    public VideoItemProvider() {

    }

    @Override
    public int viewType() {
        // Key 3 sends video items to this provider, apart from the two text providers that both
        // use 2.
        return 3;
    }

    @Override
    public int layout() {
        return R.layout.item_home_video;
    }

    /**
     * Each option in convert that reads this gets false, so there is no automatic rotation,
     * landscape is locked in fullscreen and there is no fullscreen animation.
     */
    public boolean isRotateEnabled() {
        return false;
    }

    private void backToPortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Returns at the first check while rotation is off, so resolveByClick is never reached with
     * the current setting.
     */
    private void rotateByClick() {
        if (!isRotateEnabled()) {
            return;
        }

        if (orientationUtils != null) {
            orientationUtils.resolveByClick();
        }
    }


    /**
     * May return null when orientationUtils has not been made or has been released.
     */
    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }

    /**
     * The app-wide exit flag is set before onBackFullscreen, so code that reads it sees it during
     * the exit; orientation is then disabled, its listener released and the field set to null, so
     * later calls do nothing.
     */
    public void releaseFullscreen() {
        if (videoPlayer != null) {
            MyApplication.getApp().setExitFullscreen(true);
            videoPlayer.onBackFullscreen();
        }
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        isFullscreen = false;
    }

    /**
     * Does the same as the private backToPortrait, for callers outside this class.
     */
    public void returnToPortrait() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * The player is released only in fullscreen; the orientation listener is released and the
     * field set to null either way.
     */
    public void releasePlayer() {
        if (isFullscreen && videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
    }

    /**
     * Does nothing before initOrientation or after a release.
     */
    public void enableOrientation() {
        if (orientationUtils == null) {
            return;
        }
        orientationUtils.setEnable(true);
    }

    /**
     * Called on each bind of a recycled row, so every listener and player setting is applied again
     * for the current item and position.
     */
    @Override
    public void convert(BaseViewHolder helper, EsHomeArticleBean.DataBean.ListBean item, int position) {
        //视频播放
        SampleCoverVideo homeVideoPlay;
        ImageView mImShare;
        TextView mTvTitle;
        homeVideoPlay = helper.getView(R.id.home_video_play);
        mTvTitle = helper.getView(R.id.tv_title);
        mImShare = helper.getView(R.id.home_item_im_share);
        // Overwritten on every bind; the click listener stores the tapped view again so the
        // callbacks reach that row.
        collectCheckBox = helper.getView(R.id.home_item_im_collect);

        // Both states are set because a recycled box keeps the last article's check otherwise.
        if (item.isCollectStatus()) {
            LogUtils2.logInfo(TAG + "==isCollectStatus=1=" + item.isCollectStatus());
            collectCheckBox.setChecked(true);
        } else {
            LogUtils2.logInfo(TAG + "==isCollectStatus=2=" + item.isCollectStatus());
            collectCheckBox.setChecked(false);
        }
        // Gives the player the row's title view.
        homeVideoPlay.setTv_title(mTvTitle);
        // Flips the item's flag and sends add or remove by uuid; onFavoriteChanged then sets the
        // box from the reply type, and onError reverts the flag and the box.
        collectCheckBox.setOnClickListener(v -> {
            collectCheckBox = (CheckBox) v;
            collectItem = item;
            if (collectPresenter == null) {
                collectPresenter = new HomeArticlePresenter(this.mContext, this);
            }
            LogUtils2.logInfo("VideoItemProvider=ss=" + collectCheckBox.isChecked());
            if (!item.isCollectStatus()) {
                item.setCollectStatus(true);
                collectPresenter.addFavorite(item.getUuid());//根据uuid收藏
                LogUtils2.logInfo("VideoItemProvider=收藏了");

            } else {
                item.setCollectStatus(false);

                collectPresenter.unfavorite(item.getUuid() + "");//根据uuid取消收藏
                LogUtils2.logInfo("VideoItemProvider=取消收藏了");
            }
        });
        // An empty or null title leaves the text view as it is.
        if (!TextUtils.isEmpty(item.getTitle())) {
            mTvTitle.setText(item.getTitle());
        }
        //增加封面
        homeVideoPlay.loadCover(item.getCover(), R.mipmap.no_net_place);

        homeVideoPlay.setThumbPlay(true);
        homeVideoPlay.getVideo_custom_play().setVisibility(View.VISIBLE);
        // With no media url, the player is set up with an empty url, no cache and the title, then
        // released, so the row shows only its cover.
        if (TextUtils.isEmpty(item.getMediaUrl())) {
            LogUtils2.logInfo("播放的Media--url is null");
            String url = "";
            boolean cache = false;
            File cachePath = null;
            String title = item.getTitle() + "";
            homeVideoPlay.setUpLazy(url, cache, cachePath, null, title);
            homeVideoPlay.release();

        } else {
            // A media url is loaded lazily along with the article uuid, without caching.
            homeVideoPlay.setUpLazyForArticle(item.getUuid(), item.getMediaUrl(), false, null, null, item.getTitle() + "");
        }
        //隐藏标题
        homeVideoPlay.getTitleTextView().setVisibility(View.GONE);

//隐藏返回键
        homeVideoPlay.getBackButton().setVisibility(View.GONE);
//隐藏顶部栏
        homeVideoPlay.getLayout_top().setVisibility(View.GONE);
        // This block and the next both set thumb play, and the link check runs last, so it
        // decides. Example: an item with a media url that is a link ends with false; an item
        // without a media url that is not a link ends with true.
        if (!TextUtils.isEmpty(item.getMediaUrl())) {
            homeVideoPlay.setThumbPlay(true);
        } else {
            homeVideoPlay.setThumbPlay(false);
        }
        if (item.isIsLink()) {
            homeVideoPlay.setThumbPlay(false);
        } else {
            homeVideoPlay.setThumbPlay(true);
        }
        // The fullscreen button goes through startFullscreen, so the rotation checks run before
        // the window fullscreen starts.
        homeVideoPlay.getFullscreenButton().setOnClickListener(v -> {
            startFullscreen(homeVideoPlay);
            CheckBox videoiv = homeVideoPlay.getVideoControl();
            if (videoiv.isChecked()) {
                videoiv.setChecked(true);
            } else {
                videoiv.setChecked(false);
            }
        });
        // The box state is copied to the app-wide sound flag and to the mute setting of the shared
        // GSYVideoManager, so it is a global setting and not tied to this row.
        homeVideoPlay.getVideoControl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeVideoPlay.getVideoControl().isChecked()) {
                    MyApplication.getApp().setSoundOn(true);
                    homeVideoPlay.getVideoControl().setChecked(true);
                    GSYVideoManager.instance().setNeedMute(false);

                } else {
                    homeVideoPlay.getVideoControl().setChecked(false);
                    MyApplication.getApp().setSoundOn(false);
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }
        });

        //是否动态
        homeVideoPlay.setRotateViewAuto(isRotateEnabled());
        //设置锁定屏幕为全屏
        homeVideoPlay.setLockLand(!isRotateEnabled());
        // The tag and the position set below, taken together, tell the shared manager which list
        // item this player is.
        homeVideoPlay.setPlayTag(TAG);
        //根据视频尺寸，自动选择竖屏全屏或者横屏全屏
        homeVideoPlay.setAutoFullWithSize(false);
        //音频焦点冲突时是否释放
        homeVideoPlay.setReleaseWhenLossAudio(false);
        //全屏动画
        homeVideoPlay.setShowFullAnimation(isRotateEnabled());
        //小屏时不触摸滑动
        homeVideoPlay.setIsTouchWiget(false);
        //显示WiFi提示
        homeVideoPlay.setNeedShowWifiTip(true);
        //不连续播放
        homeVideoPlay.setLooping(false);
        //是否需要锁频全屏，当全屏时存在，点击全屏左边出现锁频按钮
        homeVideoPlay.setNeedLockFull(true);
        //防止错位
        homeVideoPlay.setPlayPosition(position);
        homeVideoPlay.setShowPauseCover(true);
        HomeVideoHelper.bindArticleVideo(homeVideoPlay, this.mContext, item, mTvTitle);
        // Locking turns orientation handling off and unlocking turns it on again; this does
        // nothing while orientationUtils is null.
        homeVideoPlay.getCurrentPlayer().setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        //标题设置
        mTvTitle.setOnClickListener(v -> {
            if (item.isIsLink()) {
                String link = item.getContent();
                Intent intent = new Intent(mContext, LinkPushActivity.class);
                intent.putExtra("content", link);
                intent.putExtra("uuid", item.getUuid());
                mContext.startActivity(intent);

            } else {
                Intent intent = new Intent(mContext, HomeDetailsActivity.class);
                intent.putExtra("uuid", item.getUuid());
                mContext.startActivity(intent);
            }
        });
        // The uuid is set on the singleton dialog before the share opens with the item's title,
        // description, cover and share url.
        mImShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.getInstance().setArticleUuid(item.getUuid());
                showShareDialog(item.getTitle(), item.getDesc(), item.getCover(), item.getShareUrl());
            }
        });
    }

    //分享
    private void showShareDialog(String title, String deatails, String imgUrl, String url) {
        // A blank url skips the dialog; a cancelled share shows the same toast as a failed one.
        if (!StringUtils.isBlank(url)) {
            ShareDialog.getInstance().setType(title, deatails, imgUrl, url).setShareInter(new ShareInter() {
                         @Override
                         public void ShareOk() {
                             ToastUtils.show("Partage réussi");
                         }

                         @Override
                         public void ShareCancel() {
                             ToastUtils.show("Partage échoué");
                         }

                         @Override
                         public void ShareCopy() {
                             ToastUtils.show("Réussi");
                         }

                         @Override
                         public void ShareError() {
                             ToastUtils.show("Partage échoué");
                         }
                     }
            ).show(mContext);
        }
    }

    /**
     * rotateByClick checks the same conditions itself; the window fullscreen is then always
     * started, with the action bar flag false and the status bar flag true.
     */
    private void startFullscreen(StandardGSYVideoPlayer player) {
        if (isRotateEnabled() && orientationUtils != null) {
            rotateByClick();
        }
        player.startWindowFullscreen(mContext, false, true);

    }

    /**
     * Needs mContext to be an Activity for the cast; orientation starts disabled, follows the
     * system rotation setting, and is marked landscape as 1 or portrait as 0.
     */
    private void initOrientation(StandardGSYVideoPlayer player, boolean isRotateEnabled) {
        orientationUtils = new OrientationUtils((Activity) mContext, player);
        // 是否根据系统或者传感器开启旋转横
        orientationUtils.setRotateWithSystem(true);
        orientationUtils.setEnable(false);
        //是否横屏
        orientationUtils.setIsLand(isRotateEnabled ? 1 : 0);
    }


    /**
     * The event is passed to the current player only while all three conditions hold; otherwise it
     * is ignored.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (isFullscreen && videoPlayer != null && orientationUtils != null) {
            videoPlayer.getCurrentPlayer().onConfigurationChanged(activity, newConfig, orientationUtils, false, true);
        }
    }


    /**
     * Type 1 checks the box and shows the added message; every other value unchecks it and shows
     * the removed message. The flag itself was already set by the click.
     */
    @Override
    public void onFavoriteChanged(int type) {
        if (type == 1) {
            //收藏
            ToastUtils.show("L'article a été ajouté à vos favoris.");
            collectCheckBox.setChecked(true);
        } else {
            collectCheckBox.setChecked(false);
            ToastUtils.show("L'article a été supprimé de vos favoris.");
        }
    }

    @Override
    public void onError(String msg) {
        // The request failed: the tapped row's flag and box go back to their former state.
        collectItem.setCollectStatus(!collectItem.isCollectStatus());
        collectCheckBox.setChecked(collectItem.isCollectStatus());
        collectCheckBox.setEnabled(true);
        // The toast view is set before the message, and the no-connection text is shown for every
        // failure, whatever msg says.
        ToastUtils.setView(R.layout.your_custom_layout); // 设置自定义布局
        ToastUtils.show("Désolé, vous ne semblez pas connecté à Internet");
    }

    /**
     * Left empty, because this provider never disables its box and so has nothing to restore.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Required by ArticleCallback and not used here.
     */
    @Override
    public void onXiLoaded(EsHomeArticleBean.DataBean.XiBean xiBean) {

    }

}

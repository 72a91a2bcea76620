/*
 * A GSY video player extended with a cover image over the thumbnail area, a custom play button, a
 * sound CheckBox and a WiFi tip whose visibility callers set. It remembers the article uuid so a
 * row set up for a different article releases the old playback first, and an optional listener
 * hears when playback finishes on its own. When the library copies the player, cloneParams calls
 * copyParamsFrom so the copy gets the same source, cover, listener and view states.
 */
package com.lorsanex.android_fr.videosubscribe.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorsanex.android_fr.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.Map;

/**
 * The video row's player: the cover picture with a play button over it, a sound box (checked means
 * sound on) and a no-network hint, set up per article. Its fullscreen copy carries all of these.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Added in init into the base class's thumbnail container, filling it.
     */
    private ImageView coverImage;
    private View video_custom_play;
    private CheckBox videoControl;
    private View wifiTip;
    private TextView tv_title;
    private OnCompletedListener onCompletedListener;
    /**
     * Article the player was last set up for; null until the first setUpLazyForArticle.
     */
    private String uuid;
    /**
     * Kept with the placeholder so copyParamsFrom can load the same cover into a copy.
     */
    private String coverUrl;
    private int coverPlaceholder;

    public interface OnCompletedListener {
        void onCompleted();
    }

    public SampleCoverVideo(Context context) {
        super(context);
        init(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called after the super constructor, which sets up the layout from getLayoutId, so the custom
     * ids can be found.
     */
    private void init(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mThumbImageViewLayout.addView(coverImage, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        video_custom_play = findViewById(R.id.video_custom_play);
        videoControl = findViewById(R.id.video_control);
        wifiTip = findViewById(R.id.video_wifi_tip);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_sample_cover;
    }

    /**
     * The row's title, kept with the player.
     */
    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public void loadCover(String url, int placeholderRes) {
        coverUrl = url;
        coverPlaceholder = placeholderRes;
        // Loading and failure both show the placeholder, so a bad URL still leaves a cover.
        Glide.with(getContext())
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholderRes).error(placeholderRes))
                .into(coverImage);
    }

    /**
     * A row recycled for another article stops what it was playing; the same article keeps playing.
     */
    public void setUpLazyForArticle(String uuid, String url, boolean cacheWithPlay, File cachePath,
                                    Map<String, String> mapHeadData, String title) {
        // A null uuid on the first call means nothing to release; the same uuid skips the release
        // so playback goes on.
        if (this.uuid != null && !this.uuid.equals(uuid)) {
            release();
        }
        this.uuid = uuid;
        // Stores the source through the library's lazy set-up.
        setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    public View getVideo_custom_play() {
        return video_custom_play;
    }

    public View getLayout_top() {
        // The base class's top bar container.
        return mTopContainer;
    }

    public CheckBox getVideoControl() {
        return videoControl;
    }

    public void setWifiVisible() {
        wifiTip.setVisibility(View.VISIBLE);
    }

    public void setWifiGone() {
        wifiTip.setVisibility(View.GONE);
    }

    public void setOnCompletedListener(OnCompletedListener onCompletedListener) {
        this.onCompletedListener = onCompletedListener;
    }

    @Override
    public void onAutoCompletion() {
        // Base handling runs first, then the listener if one is set.
        super.onAutoCompletion();
        if (onCompletedListener != null) {
            onCompletedListener.onCompleted();
        }
    }

    @Override
    public void clearFullscreenLayout() {
        super.clearFullscreenLayout();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Called by the base class when it copies the player; the casts need both players to be
        // SampleCoverVideo.
        super.cloneParams(from, to);
        ((SampleCoverVideo) to).copyParamsFrom((SampleCoverVideo) from);
    }

    public SampleCoverVideo cloneVideo() {
        // A fresh player on the same Context with this one's parameters; it is not attached to any
        // parent.
        SampleCoverVideo video = new SampleCoverVideo(getContext());
        video.copyParamsFrom(this);
        return video;
    }

    /**
     * Takes the other player's article, source, cover, listeners and the state of its own views.
     */
    public void copyParamsFrom(SampleCoverVideo from) {
        uuid = from.uuid;
        // Reads the base class's source fields directly, so the copy plays the same URL with the
        // same cache setting and headers.
        setUpLazy(from.mUrl, from.mCache, from.mCachePath, from.mMapHeadData, from.mTitle);
        tv_title = from.tv_title;
        onCompletedListener = from.onCompletedListener;
        // View states are copied so the copy shows the same play button, tip and sound choice as
        // the original.
        video_custom_play.setVisibility(from.video_custom_play.getVisibility());
        wifiTip.setVisibility(from.wifiTip.getVisibility());
        videoControl.setChecked(from.videoControl.isChecked());
        // Skipped when the original never loaded a cover, which leaves the copy's cover empty.
        if (from.coverUrl != null) {
            loadCover(from.coverUrl, from.coverPlaceholder);
        }
    }

    // The source to play next, set one part at a time.
    public void setSwitchUrl(String url) {
        // Only the field changes; nothing is started or prepared here.
        mUrl = url;
    }

    public void setSwitchCache(boolean cache) {
        mCache = cache;
    }

    public void setSwitchTitle(String title) {
        mTitle = title;
        // Also updates the visible title view at once.
        mTitleTextView.setText(title);
    }
}

/*
 * Tests the video rows of the home screen. NewsServerRule serves the data, and a HomeScreenTest
 * instance lends its setup and teardown to each test. videosColumn launches MainActivity, selects
 * column 6 and polls until a row with a home_video_play player is bound. The first test drives one
 * player through play, mute, full screen and release on scroll-away. The second fakes a Wi-Fi
 * connection and toggles the AutoPlayPrefs singleton to check that auto-play starts only when it
 * is on.
 */
package com.lorsanex.android_fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsanex.android_fr.utils.AutoPlayPrefs;
import com.lorsanex.android_fr.videosubscribe.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Video rows of the VIDÉOS column (channel 82).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRowsTest {
    @Rule
    public NewsServerRule news = new NewsServerRule();

    /**
     * Used only as a helper: its privacyAccepted and destroyLaunched run around each test here,
     * and JUnit does not run it as a test of this class.
     */
    private final HomeScreenTest home = new HomeScreenTest();

    @Before
    public void privacyAccepted() throws Exception {
        home.privacyAccepted();
    }

    @After
    public void destroyLaunched() {
        home.destroyLaunched();
    }

    private MainActivity videosColumn() {
        MainActivity activity = HomeScreenTest.launch(new Intent());
        activity.onItemClick(6);
        NewsServerRule.waitFor(() -> firstVideo(activity) != null);
        return activity;
    }

    /**
     * Returns the first bound child that holds a home_video_play player, or null while none is
     * bound; videosColumn's wait relies on that null.
     */
    private static SampleCoverVideo firstVideo(MainActivity activity) {
        RecyclerView list = HomeScreenTest.list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            SampleCoverVideo video = list.getChildAt(i).findViewById(R.id.home_video_play);
            if (video != null) {
                return video;
            }
        }
        return null;
    }

    @Test
    public void rowPlaysGoesFullscreenMutesAndIsReleasedWhenScrolledAway() {
        MainActivity activity = videosColumn();
        SampleCoverVideo video = firstVideo(activity);
        // The title is taken from the player's parent view, so it belongs to the same row as the
        // player.
        TextView title = ((View) video.getParent()).findViewById(R.id.tv_title);

        // One click must start playback, register this player as GSYVideoManager's listener, hide
        // the custom play view and recolour the row's title to color_1358A5.
        video.getStartButton().performClick();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());
        assertSame(video, GSYVideoManager.instance().listener());
        assertEquals(View.GONE, video.getVideo_custom_play().getVisibility());
        assertEquals(activity.getResources().getColor(R.color.color_1358A5), title.getCurrentTextColor());

        // The app-wide sound flag must match the mute box's checked state after the click.
        video.getVideoControl().performClick();
        assertEquals(video.getVideoControl().isChecked(), MyApplication.getApp().isSoundOn());

        video.getFullscreenButton().performClick();
        assertTrue(GSYVideoManager.isFullState(activity));
        // Leaves full screen through the manager's listener, which is the player registered by the
        // play click.
        GSYVideoManager.instance().listener().onBackFullscreen();
        assertFalse(GSYVideoManager.isFullState(activity));

        // A 6000 px scroll moves the row out of view. After idling, the player is back in the
        // normal state and the manager's play position is -1.
        HomeScreenTest.list(activity).scrollBy(0, 6000);
        HomeScreenTest.idle(100);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, video.getCurrentState());
        assertEquals(-1, GSYVideoManager.instance().getPlayPosition());
    }

    @Test
    public void autoPlayStartsTheFirstFullyVisibleVideoOnWifi() {
        // Robolectric's connectivity shadow is made to report a connected Wi-Fi network before the
        // column opens.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AutoPlayPrefs.getInstance().setAutoPlay(true);
        MainActivity activity = videosColumn();
        RecyclerView list = HomeScreenTest.list(activity);
        // A one-pixel smooth scroll followed by a second of looper time; with auto-play on, the
        // first video must be playing afterwards.
        list.smoothScrollBy(0, 1);
        HomeScreenTest.idle(1000);
        SampleCoverVideo video = firstVideo(activity);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());

        // All players are released and auto-play is turned off, and the same one-pixel nudge must
        // then leave the first video in the normal state.
        GSYVideoManager.releaseAllVideos();
        AutoPlayPrefs.getInstance().setAutoPlay(false);
        list.smoothScrollBy(0, 1);
        HomeScreenTest.idle(1000);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, firstVideo(activity).getCurrentState());
    }
}

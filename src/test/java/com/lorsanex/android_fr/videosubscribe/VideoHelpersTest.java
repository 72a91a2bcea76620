/*
 * Robolectric tests for the video helpers. AutoPlayHelper is checked for its delayed start after
 * scrolling stops, which depends on the AutoPlayPrefs switch and the network type.
 * VideoScrollHelper and VideoScrollListener are checked for stopping a player scrolled out of
 * view. DrawerEdgeHelper is checked for widening the drawer's drag edge. SampleCoverVideoHelper is
 * checked for saving and restoring a player's source. Most rows come from AdaptersTest.show on an
 * adapter filled with channel 82's articles. Time moves only when idle advances the main looper's
 * fake clock, and the network type is set through the ConnectivityManager shadow.
 */
package com.lorsanex.android_fr.videosubscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.adapter.AdaptersTest;
import com.lorsanex.android_fr.adapter.HomeMultiTypeAdapter;
import com.lorsanex.android_fr.base.VideoScrollListener;
import com.lorsanex.android_fr.bean.home.EsHomeSearchBean.DataBean.ListBean;
import com.lorsanex.android_fr.utils.AutoPlayPrefs;
import com.lorsanex.android_fr.videosubscribe.video.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoHelpersTest {
    @Rule
    public NewsServerRule news = new NewsServerRule();

    /**
     * The two player states that getCurrentState results are compared with.
     */
    private static final int NORMAL = 0, PLAYING = 2;

    /** The VIDÉOS column's rows in the bean-based home list. */
    private static RecyclerView videos() {
        // The tests assume the first laid-out child of this list holds a player with id
        // home_video_play.
        return AdaptersTest.show(new HomeMultiTypeAdapter(AdaptersTest.channel("82").getArticles()));
    }

    private static SampleCoverVideo player(RecyclerView list) {
        // Takes child 0, the first row now laid out, so after a scroll it finds the row now at the
        // top rather than adapter position 0.
        return list.getChildAt(0).findViewById(R.id.home_video_play);
    }

    private static void idle(int ms) {
        // Runs main-looper tasks that fall due within ms of fake time. idle(0) runs only what is
        // already due, such as a pending layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void network(int type) {
        // Makes a connected network of the given type the active one, for example TYPE_WIFI or
        // TYPE_MOBILE.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void autoPlayStartsTheFullyShownVideo400msAfterScrollingStopsOnWifiOnly() {
        AutoPlayPrefs.getInstance().setAutoPlay(true);
        RecyclerView list = videos();
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Puts row 1 at the top. idle(0) then lets the layout run so the visible positions read
        // below are current.
        rows.scrollToPositionWithOffset(1, 0);
        idle(0);
        AutoPlayHelper helper = new AutoPlayHelper(R.id.home_video_play, 0, list.getRootView().getHeight());
        // The visible range must be set before the idle event, so the helper knows which rows to
        // search for a fully shown player.
        helper.updateVisibleRange(list, rows.findFirstVisibleItemPosition(), rows.findLastVisibleItemPosition(), rows.getChildCount());
        SampleCoverVideo shown = player(list);

        // On mobile data nothing is expected to start, even 500 ms after the idle event.
        network(ConnectivityManager.TYPE_MOBILE);
        helper.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        idle(500);
        assertEquals(NORMAL, shown.getCurrentState());
        network(ConnectivityManager.TYPE_WIFI);
        helper.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        // 390 ms is short of the 400 ms delay, so the player is still NORMAL. A second idle event
        // for the same video must not restart the timer: 20 ms more makes 410 ms from the first
        // event, and the player is then PLAYING.
        idle(390);
        assertEquals(NORMAL, shown.getCurrentState());
        // an idle event again for the same video keeps its pending start
        helper.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        idle(20);
        assertEquals(PLAYING, shown.getCurrentState());
    }

    @Test
    public void autoPlayStartsTheFirstVideoWithTheListAtTheTop() {
        AutoPlayPrefs.getInstance().setAutoPlay(true);
        network(ConnectivityManager.TYPE_WIFI);
        RecyclerView list = videos();
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        AutoPlayHelper helper = new AutoPlayHelper(R.id.home_video_play, 0, list.getRootView().getHeight());
        // First visible position 0 means the list is at the top, and the first row's video is
        // expected to play by 410 ms.
        helper.updateVisibleRange(list, 0, rows.findLastVisibleItemPosition(), rows.getChildCount());
        helper.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        idle(410);
        assertEquals(PLAYING, player(list).getCurrentState());
    }

    @Test
    public void scrollHelperReleasesTheVideoScrolledAwayAndSaysSo() {
        RecyclerView list = videos();
        SampleCoverVideo first = player(list);
        // A one-element array, so the lambda below can record that it ran.
        boolean[] released = {false};
        // The last argument is the callback that the test expects to run once the playing video is
        // scrolled away.
        new VideoScrollHelper((Activity) list.getContext(), list, (LinearLayoutManager) list.getLayoutManager(),
                () -> released[0] = true).attachScrollListener();
        // The click starts the first row's player. A 1000-pixel scroll then moves that row off
        // screen, after which the player should be back to NORMAL and the callback run.
        first.getStartButton().performClick();
        list.scrollBy(0, 1000);
        assertEquals(NORMAL, first.getCurrentState());
        assertTrue(released[0]);
    }

    /** A list of search results, the rows of the adapter type that VideoScrollListener takes. */
    public static RecyclerView searchResults(int count) {
        // Joins count copies of one object into a JSON array, e.g. count 2 gives [{"title":
        // "Résultat"},{"title": "Résultat"}]. The rows are built with the ui.home adapter, which
        // is a different class from the adapter.HomeMultiTypeAdapter imported above.
        ListBean[] rows = new Gson().fromJson("[" + String.join(",", Collections.nCopies(count, "{\"title\": \"Résultat\"}")) + "]", ListBean[].class);
        return AdaptersTest.show(new com.lorsanex.android_fr.ui.home.HomeMultiTypeAdapter(Arrays.asList(rows)));
    }

    @Test
    public void scrollListenerStopsTheHeaderVideoScrolledAwayUnlessFullscreen() {
        RecyclerView list = searchResults(12);
        com.lorsanex.android_fr.ui.home.HomeMultiTypeAdapter adapter = (com.lorsanex.android_fr.ui.home.HomeMultiTypeAdapter) list.getAdapter();
        Activity activity = (Activity) list.getContext();
        SampleCoverVideo video = new SampleCoverVideo(activity);
        video.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200));
        // A 200-pixel player added as the header. idle(0) lays it out before the listener is
        // attached.
        adapter.addHeaderView(video);
        idle(0);
        list.addOnScrollListener(new VideoScrollListener((LinearLayoutManager) list.getLayoutManager(), activity, adapter));
        int[] rebinds = {0};
        // Counts full onChanged notifications. Exactly one is expected over the whole scroll
        // sequence.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebinds[0]++;
            }
        });
        video.setUpLazy("http://localhost/direct.mp4", false, null, null, "Direct");
        video.setPlayPosition(0);
        video.startPlayLogic();

        // A 100-pixel scroll still leaves half of the 200-pixel header shown, so playback
        // continues.
        list.scrollBy(0, 100);
        assertEquals(PLAYING, video.getCurrentState());
        // In fullscreen the player in charge is getCurrentPlayer(). Scrolling the header far away
        // must not stop it.
        video.getFullscreenButton().performClick();
        list.scrollBy(0, 1000);
        assertEquals(PLAYING, video.getCurrentPlayer().getCurrentState());
        // Leaving fullscreen goes through the manager's listener. The next small scroll, with the
        // header still out of view, is then expected to stop the video.
        GSYVideoManager.instance().listener().onBackFullscreen();
        list.scrollBy(0, -10);
        assertEquals(NORMAL, video.getCurrentState());
        assertEquals(1, rebinds[0]);
    }

    @Test
    public void drawerEdgeWidensToTheScreenFractionButNeverNarrows() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DrawerLayout drawer = new DrawerLayout(activity);
        // DrawerLayout keeps its right-edge ViewDragHelper private, so reflection reads it to get
        // the edge size.
        Field right = DrawerLayout.class.getDeclaredField("mRightDragger");
        right.setAccessible(true);
        ViewDragHelper dragger = (ViewDragHelper) right.get(drawer);
        int edge = dragger.getEdgeSize();
        // A fraction of 0.01 gives less than the default edge, so the size is left as it was. A
        // fraction of 0.5 gives widthPixels / 2, e.g. 480 for a 960-pixel-wide display.
        DrawerEdgeHelper.getInstance().widenDrawerEdge(activity, drawer, 0.01f);
        assertEquals(edge, dragger.getEdgeSize());
        DrawerEdgeHelper.getInstance().widenDrawerEdge(activity, drawer, 0.5f);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2, dragger.getEdgeSize());
    }

    @Test
    public void coverVideoHelperSetsUpTheSourceAndRestoresTheSavedVideo() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SampleCoverVideo video = new SampleCoverVideo(activity);
        // The source is a file on the test server. After setup the title view is expected to be
        // hidden.
        SampleCoverVideoHelper.setupVideo(video, news.server.baseUrl() + "/video/canoe.mp4", false, "Écluse");
        assertEquals(View.GONE, video.getTitleTextView().getVisibility());
        // The title is changed on the original only after saving. The restored player shows
        // "Écluse", so the save kept the title as it was at that moment.
        SampleCoverVideoHelper.saveCurrentVideo(video);
        video.setSwitchTitle("Autre");
        SampleCoverVideo restored = new SampleCoverVideo(activity);
        SampleCoverVideoHelper.restoreVideo(restored);
        assertEquals("Écluse", restored.getTitleTextView().getText().toString());
        // The restored player is expected to play the saved source.
        restored.startPlayLogic();
        assertEquals(PLAYING, restored.getCurrentState());
    }
}

/*
 * Robolectric tests of MainActivity's home feed against the NewsServerRule server: paging, the
 * column menu and its analytics, offline guards, the header link, back-to-top, double-back exit,
 * EventBus reloads, deep links, the first-start privacy dialog and the version check. launch
 * builds and sets up the activity, records its controller and blocks until the list holds more
 * than its header row; destroyLaunched takes every recorded activity through pause, stop and
 * destroy after each test. firstUuid reads a channel's first page from the server directly while
 * shownFirstUuid reads what the presenter holds, and comparing the two shows a channel switch is
 * done.
 */
package com.lorsanex.android_fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.library.MySmartRefreshLayout;
import com.library.PrivacyPolicyDialogs;
import com.lorsanex.android_fr.bean.EventBusMessage;
import com.lorsanex.android_fr.http.AppConfig;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.ui.home.guide.GuideDialog;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;
import com.lorsanex.android_fr.ui.personalcenter.FavoritosActivity;
import com.lorsanex.android_fr.ui.personalcenter.PersonalSettingsActivity;
import com.lorsanex.android_fr.utils.PreferenceHelper;
import com.lorsanex.android_fr.utils.RapidClickGuard;
import com.lorsanex.android_fr.utils.VersionUpdateDialog;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * The home screen's jobs, each through MainActivity against the stand-in news server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Rule
    public NewsServerRule news = new NewsServerRule();

    /**
     * Static so the static launch can record controllers; cleared after each test.
     */
    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    @Before
    public void privacyAccepted() throws Exception {
        // true is the value the privacy dialog's agree button leaves, so launches skip that
        // dialog.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", true);
        // the click guard's unlock was posted on an earlier test's looper
        Field locked = RapidClickGuard.class.getDeclaredField("locked");
        locked.setAccessible(true);
        // null target because the field is static.
        locked.set(null, false);
    }

    @After
    public void destroyLaunched() {
        for (ActivityController<MainActivity> controller : launched) {
            // Taking each activity through destroy keeps it from living on into later tests.
            controller.pause().stop().destroy();
        }
        launched.clear();
    }

    static MainActivity launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        launched.add(controller);
        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.home_recyclerView);
        // More than one item means articles arrived beside the header row at position 0.
        NewsServerRule.waitFor(() -> list.getAdapter().getItemCount() > 1);
        return activity;
    }

    static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.home_recyclerView);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The uuids of the page the stand-in serves for a channel. */
    static String firstUuid(String channelId) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("pageNum", "1");
        // Fetched through the app's own Retrofit client with a blocking call, so the test sees the
        // page the app receives.
        ResponseBody body = com.lorsanex.android_fr.http.RetrofitClient.getInstance().getApiService()
                .getArticleList(params).blockingFirst();
        return new org.json.JSONObject(body.string()).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("uuid");
    }

    static String shownFirstUuid(MainActivity activity) {
        BaseEntity entity = activity.presenter.getEntities().get(0);
        // Reads the uuid of the presenter's first entity through its component at index 1.
        return ((IdentityComponent) entity.getComponent(1)).uuid;
    }

    static DialogFragment dialog(MainActivity activity, String tag) {
        // 10 ms of looper time lets a pending fragment transaction commit before the lookup; null
        // when no dialog of that tag is shown.
        idle(10);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void refreshReloadsFirstPageAndLoadMoreAppendsNext() {
        MainActivity activity = launch(new Intent());
        RecyclerView list = list(activity);
        MySmartRefreshLayout refresh = activity.findViewById(R.id.srefresh);
        // One header row plus a page of 10 articles.
        assertEquals(1 + 10, list.getAdapter().getItemCount());

        refresh.autoLoadMore();
        // Load more brings the list to 12 articles plus the header.
        NewsServerRule.waitFor(() -> list.getAdapter().getItemCount() == 1 + 12);
        idle(1000);
        // A second of looper time lets the layout finish and return to None.
        assertEquals(RefreshState.None, refresh.getState());

        refresh.autoRefresh();
        // Refresh replaces the list with the first page, back to 10 articles.
        NewsServerRule.waitFor(() -> list.getAdapter().getItemCount() == 1 + 10);
        idle(1000);
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void columnMenuSwitchesChannelsLogsEachColumnAndOpensScreens() throws Exception {
        // Android knows who installed the app; AppsFlyer reads it before it takes an event
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        // Debug logging makes the library log each event it sends, which the test counts below.
        AppsFlyerLib.getInstance().setDebugLog(true);
        MainActivity activity = launch(new Intent());
        // Each entry: channel id, expected column title, and the menu view's id name.
        String[][] entries = {{"78", "CHINE", "home_linear_china"}, {"82", "VIDÉOS", "home_linear_videos"},
                {"77", "À LA UNE", "home_linear_portada"}};
        for (String[] entry : entries) {
            activity.findViewById(R.id.badge_view_img).performClick();
            Dialog dialog = dialog(activity, "GuideDialog").getDialog();
            int id = activity.getResources().getIdentifier(entry[2], "id", activity.getPackageName());
            dialog.findViewById(id).performClick();
            String expected = firstUuid(entry[0]);
            // The switch is done once the presenter shows the first article of that channel's
            // page.
            NewsServerRule.waitFor(() -> expected.equals(shownFirstUuid(activity)));
            idle(1000);
            assertEquals(entry[1], MainActivity.getColumnTitle());
            assertEquals(entry[1], ((android.widget.TextView) activity.findViewById(R.id.htext)).getText().toString());
            // The menu closed itself after the pick.
            assertNull(dialog(activity, "GuideDialog"));
            // Only this column's event is held, so the map is replaced on each pick rather than
            // added to.
            assertEquals(Map.of("click_column_event_" + entry[1], ""), activity.analyticsParams);
        }
        // the library took the three events and refused none for a missing dev key
        NewsServerRule.waitFor(() -> ShadowLog.getLogs().stream().filter(log -> log.tag.startsWith("AppsFlyer")
                && log.msg.endsWith("sendTrackingWithEvent: af_purchase")).count() == 3);
        // Any AppsFlyer log mentioning the dev key, spaces and case ignored, would mean an event
        // was refused.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.tag.startsWith("AppsFlyer")
                && log.msg.toLowerCase().replace(" ", "").contains("devkey")));

        Class<?>[] screens = {FavoritosActivity.class, PersonalSettingsActivity.class};
        String[] ids = {"home_im_collect", "home_im_setting"};
        for (int i = 0; i < screens.length; i++) {
            activity.findViewById(R.id.badge_view_img).performClick();
            int id = activity.getResources().getIdentifier(ids[i], "id", activity.getPackageName());
            dialog(activity, "GuideDialog").getDialog().findViewById(id).performClick();
            // These entries start a screen instead of switching channel.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            idle(1000);
        }

        activity.findViewById(R.id.badge_view_img).performClick();
        dialog(activity, "GuideDialog").getDialog().findViewById(R.id.home_im_dismiss).performClick();
        assertNull(dialog(activity, "GuideDialog"));
    }

    @Test
    public void offlineSearchAndColumnButtonsOnlyToast() {
        MainActivity activity = launch(new Intent());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity treat itself as offline.
        shadowOf(manager).setActiveNetworkInfo(null);

        activity.findViewById(R.id.im_search_video).performClick();
        assertEquals(activity.getString(R.string.no_net1), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.badge_view_img).performClick();
        // While offline the menu button neither starts a screen nor opens the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(dialog(activity, "GuideDialog"));
    }

    @Test
    public void headerImageOpensItsLink() {
        MainActivity activity = launch(new Intent());
        // Position 0 is the header row.
        View header = list(activity).getLayoutManager().findViewByPosition(0);
        header.findViewById(R.id.home_im_xi).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkPushActivity.class.getName(), next.getComponent().getClassName());
        // The link comes from the server, hence the server's base url.
        assertTrue(next.getStringExtra("content").startsWith(news.server.baseUrl() + "/page/"));
    }

    @Test
    public void backToTopAppearsPastOneScreenAndScrollsUp() {
        MainActivity activity = launch(new Intent());
        RecyclerView list = list(activity);
        View button = activity.findViewById(R.id.home_forum_rbtn);
        assertEquals(View.INVISIBLE, button.getVisibility());
        // 4000 px is more than one screen, enough to show the button.
        list.scrollBy(0, 4000);
        idle(100);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Two seconds let the scroll reach the top and hide the button again.
        idle(2000);
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(0, ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager())
                .findFirstVisibleItemPosition());
    }

    @Test
    public void backOnceHintsAndTwiceExits() {
        MainActivity activity = launch(new Intent());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows a toast; a second right after finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.click_again_and_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouritesChangedMessageReloadsTheList() throws InterruptedException {
        MainActivity activity = launch(new Intent());
        // Counted before the post, so any later request comes from the reload.
        int before = news.server.requestCount("/fr/1.0/article/list");
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.REFRESH_HOME_LIST, null));
        NewsServerRule.waitFor(() -> news.server.requestCount("/fr/1.0/article/list") > before);
        // home screens left by other test classes reload too: wait until every reload is in
        int after;
        // Repeats until a full pass sees no new request, so late reloads cannot land after the
        // baseline.
        do {
            after = news.server.requestCount("/fr/1.0/article/list");
            idle(500);
            Thread.sleep(300);
        } while (news.server.requestCount("/fr/1.0/article/list") != after);
        // SHARE must leave the list alone: the count stays unchanged.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.SHARE, null));
        idle(500);
        assertEquals(after, news.server.requestCount("/fr/1.0/article/list"));
    }

    @Test
    public void launchUriWithArticleUuidOpensTheArticle() {
        // The articleUuid query value reaches the detail screen as its "uuid" extra.
        MainActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("news://article?articleUuid=abc123")));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("abc123", next.getStringExtra("uuid"));
    }

    @Test
    public void privacyDialogOnFirstStartOnly() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // false makes the next launch show the privacy dialog.
        prefs.putBoolean("isFirst", false);
        MainActivity refused = launch(new Intent());
        dialog(refused, "PrivacyPolicyDialogs").getDialog().findViewById(R.id.tv_privacy_refuse).performClick();
        assertTrue(refused.isFinishing());
        // Refusing finishes the activity and leaves the flag false.
        assertFalse(prefs.getBoolean("isFirst", false));

        MainActivity accepted = launch(new Intent());
        dialog(accepted, "PrivacyPolicyDialogs").getDialog().findViewById(R.id.tv_privacy_agree).performClick();
        assertTrue(prefs.getBoolean("isFirst", false));
        assertFalse(accepted.isFinishing());

        MainActivity again = launch(new Intent());
        // Agree set the flag, so the third launch shows no dialog.
        assertNull(dialog(again, "PrivacyPolicyDialogs"));
    }

    @Test
    public void newerVersionShowsUpdateDialogAndCssTypeZeroTurnsGrey() throws Exception {
        PackageInfo installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Installed versionCode 0, so the version the server reports counts as newer.
        installed.versionCode = 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        MainActivity activity = launch(new Intent());
        NewsServerRule.waitFor(() -> dialog(activity, "VersionUpdateDialog") != null);
        assertFalse(AppConfig.grayMode);
        // Default style: no hardware layer on the decor view.
        assertEquals(View.LAYER_TYPE_NONE, activity.getWindow().getDecorView().getLayerType());

        // a server whose version data asks for the grey style
        HttpServer grey = NewsServerRule.replyingServer(
                "{\"code\":200,\"msg\":\"success\",\"data\":{\"versionCode\":1,\"appCssType\":0}}", new CopyOnWriteArrayList<>());
        // finally resets the static grayMode and stops the extra server so later tests start in
        // colour.
        try {
            activity.versionPresenter.loadVersion();
            NewsServerRule.waitFor(() -> AppConfig.grayMode);
            // Grey mode shows as a hardware layer on the decor view.
            assertEquals(View.LAYER_TYPE_HARDWARE, activity.getWindow().getDecorView().getLayerType());
        } finally {
            AppConfig.grayMode = false;
            grey.stop(0);
        }
    }
}

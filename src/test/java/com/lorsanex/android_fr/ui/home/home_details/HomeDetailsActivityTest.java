/*
 * Drives HomeDetailsActivity under Robolectric against the local news server held by
 * NewsServerRule, and checks the article screen end to end. Tests start the activity with a "uuid"
 * extra through open, and openLoaded also waits until the title view has text, which shows the
 * detail reply has been bound. Assertions then read the WebView shadow (the last loaded HTML, its
 * clients, back calls), started intents, toasts and the uuids the server recorded as favourites or
 * browses. Several tests change process-wide state (UrlConfig fields, the TextSizeUtil level, the
 * active network, the RxJava error handler) and set it back themselves.
 */
package com.lorsanex.android_fr.ui.home.home_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.library.umshare.ShareActivity;
import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.api2.UrlConfig;
import com.lorsanex.android_fr.base.SwitchActivity;
import com.lorsanex.android_fr.feature.glide.PhotoBrowserActivity;
import com.lorsanex.android_fr.model.ecsModel.entity.EntityPool;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.utils.DateUtils;
import com.lorsanex.android_fr.utils.TextSizeUtil;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class HomeDetailsActivityTest {
    /**
     * Article uuid that the local server answers with a full article; most tests open it.
     */
    private static final String BRIDGE = "543318d6724a6a8890fb2e915ba110a8";
    /**
     * Article uuid for which the activity shows its withdrawn layout instead of the article, as
     * the withdrawn test checks.
     */
    private static final String WITHDRAWN = "a69bdf5d21c80ef5fa1ebd4fd877aa73";
    /**
     * JUnit rule that holds the local server as news.server; the offline test stops it and assigns
     * a new one.
     */
    @Rule
    public NewsServerRule news = new NewsServerRule();

    /**
     * Runs create, start and resume with the uuid extra and returns at once, without waiting for
     * any network reply.
     */
    private static HomeDetailsActivity open(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailsActivity.class).putExtra("uuid", uuid);
        return Robolectric.buildActivity(HomeDetailsActivity.class, intent).setup().get();
    }

    /**
     * The title view stays empty until the detail reply is bound, so polling its length is the
     * signal that server-sourced views are filled.
     */
    private static HomeDetailsActivity openLoaded(String uuid) {
        HomeDetailsActivity activity = open(uuid);
        TextView title = activity.findViewById(R.id.tv_details_title);
        NewsServerRule.waitFor(() -> title.length() > 0);
        return activity;
    }

    private static WebView web(HomeDetailsActivity activity) {
        return activity.findViewById(R.id.details_web);
    }

    /**
     * Reads a bundled asset as UTF-8 so the test can check that the files the generated HTML links
     * to exist and hold what the page needs.
     */
    private static String asset(Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void articleShowsTitleSourceTimeWrappedBodyAndIsRecordedAsBrowsed() throws Exception {
        // Dropping the cached entity first makes the hasComponent(4) check prove that this load
        // added component 4, not an earlier test.
        EntityPool.entitiesByKey.remove(BRIDGE);
        HomeDetailsActivity activity = openLoaded(BRIDGE);
        assertTrue(EntityPool.getOrCreate(BRIDGE).hasComponent(4));

        assertEquals("Un nouveau pont sur la Loire réservé aux piétons et aux cyclistes",
                ((TextView) activity.findViewById(R.id.tv_details_title)).getText().toString());
        assertEquals("Bureau de Nantes", ((TextView) activity.findViewById(R.id.tv_details_source)).getText().toString());
        // The expected text comes from the same formatter, so the check follows its output rather
        // than a fixed string.
        assertEquals(DateUtils.formatMinute(1718843400000L), ((TextView) activity.findViewById(R.id.tv_details_time)).getText().toString());
        assertFalse(((CheckBox) activity.findViewById(R.id.details_im_collect)).isChecked());
        // The HTML given to loadDataWithBaseURL must link the local css and js assets and wrap the
        // body in the main-text div.
        String html = shadowOf(web(activity)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("href=\"file:///android_asset/css/style.css\""));
        assertTrue(html.contains("src=\"file:///android_asset/js/screeninit.js\""));
        assertTrue(html.contains("<div id=\"main\" class=\"main-text\"><p>Le nouveau pont"));
        String script = asset(activity, "js/screeninit.js");
        assertTrue(script.contains("function setImgSize()") && script.contains("function replaceImg()"));
        assertTrue(asset(activity, "css/style.css").contains(".main-text"));
        // Browse recording reaches the server asynchronously, so its list is polled rather than
        // read once.
        NewsServerRule.waitFor(() -> news.server.browseUuids().contains(BRIDGE));

        // A reported size of 300 must give a WebView 320 dp high, in pixels; at density 2 that is
        // 640 px. The idle runs the posted layout change first.
        activity.resize(300f);
        shadowOf(Looper.getMainLooper()).idle();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (320f * density), web(activity).getLayoutParams().height);
    }

    @Test
    public void bottomBarFavouritesWithMatchingToastsKeepsItOnReopeningAndOpensTheShareSheet() {
        // Both the server update and the "added" toast arrive asynchronously, so each is polled.
        HomeDetailsActivity first = openLoaded(BRIDGE);
        first.findViewById(R.id.details_im_collect).performClick();
        NewsServerRule.waitFor(() -> news.server.favouriteUuids().contains(BRIDGE));
        NewsServerRule.waitFor(() -> "L'article a été ajouté à vos favoris.".equals(ShadowToast.getTextOfLatestToast()));
        first.finish();

        // The reopened screen must read the favourite state back and start with the box checked.
        HomeDetailsActivity activity = openLoaded(BRIDGE);
        CheckBox collect = activity.findViewById(R.id.details_im_collect);
        assertTrue(collect.isChecked());
        collect.performClick();
        NewsServerRule.waitFor(() -> !news.server.favouriteUuids().contains(BRIDGE));
        NewsServerRule.waitFor(() -> "L'article a été supprimé de vos favoris.".equals(ShadowToast.getTextOfLatestToast()));

        // The share button starts ShareActivity.
        activity.findViewById(R.id.details_im_share).performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fontDialogStoresTheSizeAndTheOpenArticleAppliesIt() {
        HomeDetailsActivity activity = openLoaded(BRIDGE);
        // A known starting level makes the change to 3 observable; it is set back to 1 at the end
        // because the TextSizeUtil instance is shared across tests.
        TextSizeUtil.getInstance().setLevel(activity, 1);

        activity.findViewById(R.id.tv_setting_ziti).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by its "SetDialog" tag once the main looper has run the fragment
        // transaction.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SetDialog");
        RadioGroup sizes = dialog.getView().findViewById(R.id.rg_text_size);
        ((RadioButton) sizes.getChildAt(3)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, TextSizeUtil.getInstance().getLevel(activity));
        // Choosing a size starts SwitchActivity and also restyles the open article in place: level
        // 3 gives a web default font size of 22 and a 26 sp title.
        assertEquals(SwitchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(22, web(activity).getSettings().getDefaultFontSize());
        float title = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, activity.getResources().getDisplayMetrics());
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_details_title)).getTextSize(), 0.01f);
        // After the choice the dialog is dismissed or being removed.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
        TextSizeUtil.getInstance().setLevel(activity, 1);
    }

    @Test
    public void offlineShowsTheNoNetworkViewAndRefreshRetries() {
        // Offline is simulated both ways, with no active network and the server stopped; both are
        // restored before the retry.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        news.server.stop();
        HomeDetailsActivity activity = open(BRIDGE);
        View noNet = activity.findViewById(R.id.no_net_error);
        NewsServerRule.waitFor(() -> noNet.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.details_scrollView).getVisibility());
        assertEquals(activity.getString(R.string.no_net1), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        news.server = NewsServer.start(0);
        // The restarted server has its own base URL, so UrlConfig.baseUrl must point at it before
        // refresh.
        UrlConfig.baseUrl = news.server.baseUrl();
        // Refresh repeats the detail request; on success the no-network view hides and the scroll
        // view is visible again.
        activity.findViewById(R.id.btn_error_view_refresh).performClick();
        NewsServerRule.waitFor(() -> noNet.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.details_scrollView).getVisibility());
    }

    @Test
    public void emptyDetailReplyIsIgnored() throws Exception {
        // Paths are added from the stub server's thread while the test reads them, hence a
        // concurrent list.
        List<String> paths = new CopyOnWriteArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // Stub that answers every request with an empty body and records each request path.
        HttpServer empty = NewsServerRule.replyingServer("", paths);
        // RxJava errors that reach the global handler are collected instead of thrown, so the test
        // can assert the empty reply raises none.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            open(BRIDGE);
            NewsServerRule.waitFor(() -> paths.contains("/fr/1.0/article/detail"));
            // Runs the main looper in 50 ms steps for up to one second, stopping early as soon as
            // an error is collected.
            for (long end = System.currentTimeMillis() + 1000; errors.isEmpty() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            assertEquals(List.of(), errors);
        } finally {
            // Restores the global handler and stops the stub even if an assertion fails.
            RxJavaPlugins.reset();
            empty.stop(0);
        }
    }

    @Test
    public void withdrawnArticleShowsTheWithdrawnView() {
        HomeDetailsActivity activity = open(WITHDRAWN);
        // The withdrawn layout replaces the article layout: there is a back button but no scroll
        // view or favourite box.
        NewsServerRule.waitFor(() -> activity.findViewById(R.id.details_scrollView) == null);
        assertNotNull(activity.findViewById(R.id.details_back));
        assertNull(activity.findViewById(R.id.details_im_collect));
    }

    @Test
    public void backGoesThroughWebHistoryThenClosesAndStartsTheHomeScreen() {
        HomeDetailsActivity activity = openLoaded(BRIDGE);
        // With web history, back goes back once inside the WebView and leaves the activity open.
        shadowOf(web(activity)).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(web(activity)).setCanGoBack(false);
        // With no home instance set, the last back finishes this screen and starts MainActivity.
        MainActivity.instance = null;
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inDomainPageLinkOpensTheLinkScreenAndFileLinkAnOutsideViewer() {
        HomeDetailsActivity activity = openLoaded(BRIDGE);
        WebViewClient client = shadowOf(web(activity)).getWebViewClient();
        // Setting the domain to the local host makes the server's page URL count as in-domain; the
        // field is set back to "news.example" at the end.
        UrlConfig.domain = "127.0.0.1";
        String page = news.server.baseUrl() + "/page/ete.html";

        // The in-domain link is consumed (true) and opens LinkPushActivity with the URL in the
        // "content" extra.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), page));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkPushActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(page, link.getStringExtra("content"));

        // A file URL on another host is handed to an ACTION_VIEW intent with the URL as its data.
        client.shouldOverrideUrlLoading(web(activity), "https://files.example/rapport.pdf");
        Intent file = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        assertEquals("https://files.example/rapport.pdf", file.getDataString());
        UrlConfig.domain = "news.example";
    }

    @Test
    public void tappedImageOpensThePhotoBrowserWithAllImages() {
        HomeDetailsActivity activity = openLoaded(BRIDGE);
        String[] images = {news.server.baseUrl() + "/img/une.png", news.server.baseUrl() + "/img/eco.png"};
        // openImage receives the tapped URL and every image URL; the photo browser gets the tapped
        // one and the whole array.
        activity.openImage(images[1], images);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(images[1], intent.getStringExtra("curImageUrl"));
        assertEquals(2, intent.getStringArrayExtra("imageUrls").length);
    }

    @Test
    public void sslErrorCancelsEvenOnContinueAndVideoGoesFullScreen() {
        HomeDetailsActivity activity = openLoaded(BRIDGE);
        // One-element arrays let the anonymous handler record which method was called.
        boolean[] proceeded = {false};
        boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        SslCertificate certificate = new SslCertificate("news.example", "ca.example", "2024-01-01", "2025-01-01");
        shadowOf(web(activity)).getWebViewClient().onReceivedSslError(web(activity), handler,
                new SslError(SslError.SSL_EXPIRED, certificate, "https://news.example/"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Even the positive button leads to cancel; proceed is never called.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(proceeded[0]);
        assertTrue(cancelled[0]);

        // Showing a custom view attaches it to the layout, hides the WebView and turns the screen
        // to landscape; hiding it returns to portrait.
        WebChromeClient chrome = shadowOf(web(activity)).getWebChromeClient();
        FrameLayout video = new FrameLayout(activity);
        chrome.onShowCustomView(video, () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertNotNull(video.getParent());
        assertEquals(View.GONE, web(activity).getVisibility());
        chrome.onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}

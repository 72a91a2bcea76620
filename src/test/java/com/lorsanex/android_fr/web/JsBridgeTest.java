package com.lorsanex.android_fr.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import org.robolectric.RuntimeEnvironment;

import com.library.umshare.ShareActivity;
import com.library.umshare.ShareDialog;
import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.api2.UrlConfig;
import com.lorsanex.android_fr.base.BaseWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private NewsServer server;

    @Before
    public void setUp() {
        server = NewsServer.start(0);
        UrlConfig.baseUrl = server.baseUrl();
        MainActivity.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent awaitStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static BaseWebActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", "http://127.0.0.1:1/page/ete.html");
        return Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
    }

    @Test
    public void pageSetsShareDataWindowStyleAndScrollFlags() {
        BaseWebActivity activity = openPage();
        WebView webView = activity.findViewById(R.id.webView);
        JsBridge bridge = (JsBridge) shadowOf(webView).getJavascriptInterface("xinhuanet");

        bridge.updateAppShareData("{\"title\":\"Un été\",\"link\":\"http://127.0.0.1:1/ete\",\"articleUuid\":\"a1\"}");
        bridge.share();
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Un été", ShareDialog.getInstance().getTitle());
        assertEquals("a1", ShareDialog.getInstance().getArticleUuid());

        bridge.shareItemData("{\"title\":\"Article\",\"link\":\"http://127.0.0.1:1/a\"}");
        assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/a", ShareDialog.getInstance().getLink());

        bridge.setWindowStyle("{\"needShare\":false,\"needComment\":false,\"needZan\":false,\"needBack\":false}");
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.web_share));
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        long now = SystemClock.uptimeMillis();
        bridge.setWebTouch("{\"flag\":true}");
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, 1, 0));
        assertTrue(shadowOf((ViewGroup) webView.getParent()).getDisallowInterceptTouchEvent());
        bridge.setWebTouch("{\"flag\":false}");
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, 1, 0));
        assertFalse(shadowOf((ViewGroup) webView.getParent()).getDisallowInterceptTouchEvent());

        bridge.logJs("trace");
        bridge.goAppLogin();
        bridge.goGovAsk();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pageImagesAreSavedAndSharedFromBase64() throws Exception {
        BaseWebActivity activity = openPage();
        JsBridge bridge = (JsBridge) shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("xinhuanet");
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        String base64 = Base64.encodeToString(png, Base64.NO_WRAP);

        bridge.DownloadImg("{\"imgbase64\":\"" + base64 + "\"}");
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertArrayEquals(png, Files.readAllBytes(saved[0].toPath()));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        bridge.updateAppShareData("{\"articleUuid\":\"4bdaad5399d372ae72b62f8c2da7ea7c\"}");
        bridge.ShareImg("{\"imgbase64\":\"" + base64 + "\",\"type\":3}");
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        for (int i = 0; i < 500 && server.shareLogs().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("3", server.shareLogs().get(0).get("sharePlatform"));
        assertEquals("4bdaad5399d372ae72b62f8c2da7ea7c", server.shareLogs().get(0).get("uuid"));
    }

    @Test
    public void pageOpensUrlsAndArticles() throws Exception {
        JsBridge bridge = new JsBridge();

        bridge.openUrl("{\"url\":\"http://127.0.0.1:1/x\",\"isFull\":false,\"needBack\":true,\"needShare\":false,"
                + "\"needComment\":false,\"listeningRedirect\":true}");
        Intent page = awaitStarted();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/x", page.getStringExtra("url"));
        assertFalse(page.getBooleanExtra("needShare", true));
        assertTrue(page.getBooleanExtra("needBack", false));
        assertTrue(page.getBooleanExtra("listeningRedirect", false));

        bridge.goAppDetail("{\"jumpType\":4,\"type\":1,\"isLink\":false,\"jumpUrl\":\"http://127.0.0.1:1/y\","
                + "\"uuid\":\"u1\",\"starUuid\":\"s1\",\"jumpToComment\":1}");
        page = awaitStarted();
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/y", page.getStringExtra("url"));
        assertFalse(page.getBooleanExtra("needShare", true));
        assertEquals(1, page.getIntExtra("jumpToComment", 0));
        assertEquals("s1", page.getStringExtra("starUuid"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        bridge.goAppDetailByUuid("{\"uuid\":\"4bdaad5399d372ae72b62f8c2da7ea7c\"}");
        page = awaitStarted();
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(server.baseUrl() + "/page/4bdaad5399d372ae72b62f8c2da7ea7c.html", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("needShare", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

package com.library.umshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.api2.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private static final String UUID = "4bdaad5399d372ae72b62f8c2da7ea7c";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> outcomes = new ArrayList<>();
    private NewsServer server;

    @Before
    public void startServer() {
        server = NewsServer.start(0);
        UrlConfig.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private ShareActivity openSheet() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog.getInstance().setArticleUuid(UUID);
        ShareDialog.getInstance().setType("Le train de nuit", "Résumé", "", server.baseUrl() + "/page/train.html")
                .setShareInter(new ShareInter() {
                    public void ShareOk() { outcomes.add("ok"); }
                    public void ShareError() { outcomes.add("error"); }
                    public void ShareCancel() { outcomes.add("cancel"); }
                    public void ShareCopy() { outcomes.add("copy"); }
                }).show(host);
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes taps again only after that). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Map<String, String>> awaitShareLogs() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (server.shareLogs().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return server.shareLogs();
    }

    @Test
    public void wechatShareIsLoggedOnTheServer() throws InterruptedException {
        install("com.tencent.mm");
        ShareActivity activity = openSheet();
        tap(activity, R.id.wechat);
        assertEquals(List.of(Map.of("sharePlatform", "3", "uuid", UUID)), awaitShareLogs());
        assertEquals(List.of("ok"), outcomes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twitterShareWaitsForTheStoragePermission() throws InterruptedException {
        install("com.twitter.android");
        ShareActivity activity = openSheet();
        tap(activity, R.id.tuite);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);

        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.request_failed_please_again), ShadowToast.getTextOfLatestToast());
        assertTrue(server.shareLogs().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(Map.of("sharePlatform", "2", "uuid", UUID)), awaitShareLogs());
    }

    @Test
    public void shareWithoutClientFailsAndCopyLinkCopiesTheUrl() {
        ShareActivity activity = openSheet();
        tap(activity, R.id.facebook);
        assertEquals(List.of("error"), outcomes);
        assertFalse(activity.isFinishing());

        tap(activity, R.id.copyurl);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.baseUrl() + "/page/train.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(List.of("error", "copy"), outcomes);
        assertTrue(activity.isFinishing());
        assertTrue(server.shareLogs().isEmpty());
    }
}

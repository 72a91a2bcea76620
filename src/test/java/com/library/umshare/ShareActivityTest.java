/*
 * Drives ShareActivity, the sheet ShareDialog opens, against the NewsServerRule server: a client
 * that needs storage permission waits for it, a missing client reports an error, copying the link
 * fills the clipboard, a share clicked off the main thread ends in "ok" once the main looper runs,
 * and recreation moves the EventBus registration to the new instance. openSheet sets up the
 * ShareDialog singleton, shows it from a host activity and builds the ShareActivity from the
 * intent the host started. Each ShareInter callback appends to outcomes, and the server's share
 * logs show what was reported.
 */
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

import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * The article uuid expected in the share log.
     */
    private static final String UUID = "4bdaad5399d372ae72b62f8c2da7ea7c";
    @Rule
    public NewsServerRule news = new NewsServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> outcomes = new ArrayList<>();

    /**
     * A bare PackageInfo is enough for the sheet to see that platform's client as installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private ShareActivity openSheet() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShareDialog.getInstance().setArticleUuid(UUID);
        ShareDialog.getInstance().setType("Le train de nuit", "Résumé", "", news.server.baseUrl() + "/page/train.html")
                .setShareInter(new ShareInter() {
                    public void ShareOk() { outcomes.add("ok"); }
                    public void ShareError() { outcomes.add("error"); }
                    public void ShareCancel() { outcomes.add("cancel"); }
                    public void ShareCopy() { outcomes.add("copy"); }
                }).show(host);
        // Built from the intent the dialog started on the host, so the sheet gets the values set
        // above.
        return Robolectric.buildActivity(ShareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife takes taps again only after that). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twitterShareWaitsForTheStoragePermission() {
        install("com.twitter.android");
        ShareActivity activity = openSheet();
        tap(activity, R.id.tuite);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 2 is the request code the storage request used; the replies below pass it back.
        assertEquals(2, request.requestCode);

        // Denied: a toast asks to retry and no share is logged.
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.request_failed_please_again), ShadowToast.getTextOfLatestToast());
        assertTrue(news.server.shareLogs().isEmpty());

        // The grant is recorded in the shadow as well, so a later permission check by the activity
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        NewsServerRule.waitFor(() -> !news.server.shareLogs().isEmpty());
        // One log with the platform code the sheet sends for this client and the uuid from
        // openSheet.
        assertEquals(List.of(Map.of("sharePlatform", "2", "uuid", UUID)), news.server.shareLogs());
    }

    @Test
    public void shareWithoutClientFailsAndCopyLinkCopiesTheUrl() {
        ShareActivity activity = openSheet();
        // No facebook package installed, so the tap reports an error and the sheet stays open.
        tap(activity, R.id.facebook);
        assertEquals(List.of("error"), outcomes);
        assertFalse(activity.isFinishing());

        tap(activity, R.id.copyurl);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The url given to setType is copied unchanged.
        assertEquals(news.server.baseUrl() + "/page/train.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(List.of("error", "copy"), outcomes);
        assertTrue(activity.isFinishing());
        // Neither the error nor the copy logs a share.
        assertTrue(news.server.shareLogs().isEmpty());
    }

    @Test
    public void shareCompletedOffTheMainThreadTellsTheListenerAndCloses() throws Exception {
        install("com.facebook.katana");
        ShareActivity activity = openSheet();
        // The click runs on another thread; its ok and finish show only after the main looper
        // runs.
        Thread platform = new Thread(() -> activity.findViewById(R.id.facebook).performClick());
        platform.start();
        platform.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok"), outcomes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sheetRecreatedOnRotationLeavesTheEventBus() {
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
        ShareActivity rotated = controller.get();
        controller.recreate();
        // The destroyed instance unregistered and the new one registered.
        assertFalse(EventBus.getDefault().isRegistered(rotated));
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        controller.get().finish();
    }
}

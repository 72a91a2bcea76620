/*
 * Checks PersonalSettingsActivity: how MainActivity's column menu reaches it, the screen or URL
 * each entry row starts, the image-cache size and its clearing, and the auto-play switch stored
 * through AutoPlayPrefs. next() clicks one view and returns the intent it started, so each entry
 * is checked on its own. The cache test fills Glide's disk-cache folder with known byte counts,
 * then polls the file system, since the folder empties without the main looper being run.
 */
package com.lorsanex.android_fr.ui.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.library.LoadingDialog;
import com.library.SwitchButton;
import com.lorsanex.android_fr.MainActivity;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.api2.UrlConfig;
import com.lorsanex.android_fr.base.BaseWebActivity;
import com.lorsanex.android_fr.utils.AutoPlayPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsActivityTest {
    /**
     * Public so JUnit can apply the rule; this class never reads news directly.
     */
    @Rule
    public NewsServerRule news = new NewsServerRule();

    /**
     * Builds and sets up a new activity on each call, so a second open() reads stored values
     * afresh.
     */
    private static PersonalSettingsActivity open() {
        return Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity returns null when the click started nothing, and the callers'
     * assertions then throw.
     */
    private static Intent next(PersonalSettingsActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void columnMenuOpensSettingsWhoseEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.badge_view_img).performClick();
        // Running the main looper shows the menu dialog, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.home_im_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalSettingsActivity.class.getName(), settings.getComponent().getClassName());

        // Built from the captured intent, as a real launch would be.
        PersonalSettingsActivity activity = Robolectric.buildActivity(PersonalSettingsActivity.class, settings).setup().get();
        assertEquals(BrowseHistoryActivity.class.getName(), next(activity, R.id.rl_browse_history).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), next(activity, R.id.rl_feedback).getComponent().getClassName());
        Intent agreement = next(activity, R.id.rl_agreement);
        assertEquals(BaseWebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(UrlConfig.agreementUrl, agreement.getStringExtra("url"));
        assertEquals(UrlConfig.privacyUrl, next(activity, R.id.rl_privacy).getStringExtra("url"));
        // The location switch opens this app's system details page, addressed by a package: URI.
        Intent location = next(activity, R.id.sb_location);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, location.getAction());
        assertEquals("package:com.lorsanex.android_fr", location.getDataString());
        // Notifications read as enabled and the version as 1.0 under Robolectric.
        assertEquals("Activées", ((TextView) activity.findViewById(R.id.tv_notification)).getText().toString());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cacheSizeComesFromTheImageCacheAndClearingEmptiesIt() throws Exception {
        // Glide is a singleton: an earlier test's instance would clear that test's cache folder
        com.bumptech.glide.Glide.tearDown();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before the activity opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // image_manager_disk_cache is the name of Glide's default internal disk-cache folder.
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache");
        // A nested folder checks that the size counts files in subfolders too.
        assertTrue(new File(cache, "nested").mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.0"))) {
            out.write(new byte[1024 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(cache, "nested/b.0"))) {
            out.write(new byte[512 * 1024]);
        }
        PersonalSettingsActivity activity = open();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        // 1,048,576 plus 524,288 bytes is 1,572,864, shown as 1.5MB, so a megabyte here is 1024 ×
        // 1024 bytes.
        assertEquals("1.5MB", size.getText().toString());

        activity.findViewById(R.id.rl_clear_cache).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is up while the clear runs.
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // Polls in real time for up to ten seconds, since the folder empties without the main
        // looper being idled.
        long deadline = System.currentTimeMillis() + 10_000;
        while (cache.list().length > 0) {
            assertTrue("cache not cleared", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
        // Then runs the main-thread work that resets the label to 0.0MB and dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0.0MB", size.getText().toString());
        assertFalse(loading.isShowing());
    }

    @Test
    public void autoPlaySwitchIsStoredWhereMainActivityReadsIt() {
        PersonalSettingsActivity activity = open();
        SwitchButton autoPlay = activity.findViewById(R.id.sb_auto_play);
        // Auto-play starts switched on.
        assertTrue(autoPlay.isChecked());
        autoPlay.performClick();
        assertFalse(AutoPlayPrefs.getInstance().isAutoPlay());
        // A freshly opened screen reads the stored off value.
        assertFalse(((SwitchButton) open().findViewById(R.id.sb_auto_play)).isChecked());
    }
}

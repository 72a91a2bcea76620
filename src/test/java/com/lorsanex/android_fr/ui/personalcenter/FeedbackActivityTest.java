/*
 * Exercises FeedbackActivity: its labels and device line, photos returned by PhotoPickerHelper
 * through two result routes, a send that starts from the settings screen, and a send that fails
 * because the server is stopped. Picker results are handed back with Robolectric's receiveResult
 * on the intent the activity started, so no picker screen runs. The form that went out is read
 * from news.server.records("feedback") as a map of field names to values.
 */
package com.lorsanex.android_fr.ui.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;

import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.utils.PhotoPickerHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * Public so JUnit can apply it; the tests read its server's records and stop it in the failure
     * case.
     */
    @Rule
    public NewsServerRule news = new NewsServerRule();

    @Test
    public void showsTheFormAndAddsPhotosFromThePicker() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("意见反馈", activity.tv_title.getText().toString());
        assertEquals(activity.getString(R.string.text_bug), activity.tv_bug.getText().toString());
        assertEquals(activity.getString(R.string.text_other), activity.tv_other.getText().toString());
        // Only the prefix and Build.MODEL are checked; whatever follows on the line is not.
        assertTrue(activity.tv_shebei.getText().toString().startsWith("设备:" + Build.MODEL));

        // the picker answers request code 21 with the chosen file's path
        PhotoPickerHelper.getInstance().openCropPicker(activity);
        // The activity most recently started for a result is the picker just opened.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(21, picker.requestCode);
        // The single-image route returns the path as the image_Path extra.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("image_Path", "/photos/a.png"));

        // a picker started with 1001 reaches the screen through BaseActivity's EventBus message
        PhotoPickerHelper.getInstance().openPicker(activity, FeedbackActivity.PHOTO_EVENT_TYPE);
        picker = shadowOf(activity).getNextStartedActivityForResult();
        // The multi-pick route returns a list under the result extra; putStringArrayListExtra
        // needs an ArrayList, hence the copy.
        ArrayList<String> chosen = new ArrayList<>(List.of("/photos/b.png"));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));

        // Both routes append photos in the order they arrive.
        assertEquals(List.of("/photos/a.png", "/photos/b.png"), activity.selectedPhotos);
        // the photo row is horizontal: the divider's room is beside each tile, not under it
        shadowOf(Looper.getMainLooper()).idle();
        Rect gap = new Rect();
        activity.rv_photo.getLayoutManager().calculateItemDecorationsForChild(activity.rv_photo.getChildAt(0), gap);
        // Only a right inset equal to line_w's intrinsic height; a drawable 2 px tall would give
        // (0, 0, 2, 0).
        assertEquals(new Rect(0, 0, activity.getDrawable(R.drawable.line_w).getIntrinsicHeight(), 0), gap);
        activity.iv_back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromSettingsTheFormGoesOutWithItsOptionsTextDeviceLineAndPhoto() throws Exception {
        PersonalSettingsActivity settings = Robolectric.buildActivity(PersonalSettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_feedback).performClick();
        // Built from the intent settings started, so the form gets whatever extras that screen
        // passes.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        activity.cb_one.performClick();
        // Options one and three go out as feedbackType "1,3".
        activity.cb_three.performClick();
        activity.ed_feedback.setText("La vidéo se fige après dix secondes.");

        // the add tile opens the picker, and the chosen photo joins the row
        File photo = new File(activity.getFilesDir(), "capture.png");
        // A real five-byte file, so the size the server records can be checked.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        // Position 0 is the add tile; after one photo is picked the adapter holds two items.
        activity.rv_photo.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("image_Path", photo.getPath()));
        assertEquals(2, activity.rv_photo.getAdapter().getItemCount());

        activity.tv_send.performClick();
        // The test takes the activity finishing as the sign that the send has completed.
        NewsServerRule.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = news.server.records("feedback").get(0);
        assertEquals("La vidéo se fige après dix secondes.", sent.get("content"));
        assertEquals("1,3", sent.get("feedbackType"));
        assertEquals(Build.MODEL, sent.get("mobileType"));
        assertEquals("1.0", sent.get("mobileVersion"));
        // The server records the file part as its path plus its size in octets, five here.
        assertEquals(photo.getPath() + " (5 octets)", sent.get("file1"));
        // One record only, so the form went out once.
        assertEquals(1, news.server.records("feedback").size());
    }

    @Test
    public void aFormThatDoesNotGoOutStaysOpen() {
        // The server is stopped before the screen opens, so the send cannot succeed.
        news.server.stop();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.tv_send.performClick();
        // Waits for the failure toast, then checks that the screen is still open.
        NewsServerRule.waitFor(() -> activity.getString(R.string.feedback_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}

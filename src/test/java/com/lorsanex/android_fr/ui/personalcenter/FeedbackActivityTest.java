package com.lorsanex.android_fr.ui.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.utils.PhotoPickerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void showsTheFormAndAddsPhotosFromThePicker() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("意见反馈", activity.tv_title.getText().toString());
        assertEquals(activity.getString(R.string.text_bug), activity.tv_bug.getText().toString());
        assertEquals(activity.getString(R.string.text_other), activity.tv_other.getText().toString());
        assertTrue(activity.tv_shebei.getText().toString().startsWith("设备:" + Build.MODEL));

        // the picker answers request code 21 with the chosen file's path
        PhotoPickerHelper.getInstance().openCropPicker(activity);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(21, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("image_Path", "/photos/a.png"));

        // a picker started with 1001 reaches the screen through BaseActivity's EventBus message
        PhotoPickerHelper.getInstance().openPicker(activity, FeedbackActivity.PHOTO_EVENT_TYPE);
        picker = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>(List.of("/photos/b.png"));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));

        assertEquals(List.of("/photos/a.png", "/photos/b.png"), activity.selectedPhotos);
        activity.iv_back.performClick();
        assertTrue(activity.isFinishing());
    }
}

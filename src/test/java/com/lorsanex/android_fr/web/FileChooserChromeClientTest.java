/*
 * Tests how BaseWebActivity's WebChromeClient answers a page's file-chooser request. The test
 * invokes the client's onShowFileChooser directly, using answers::add as the page callback. With
 * the permissions granted, an ACTION_GET_CONTENT activity is started for a result, and the chosen
 * URI goes back as a one-element array. When any permission is refused, the page instead gets one
 * answer holding null.
 */
package com.lorsanex.android_fr.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.base.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileChooserChromeClientTest {
    /**
     * The permissions the refusal test reports back, in this order, in its permission result.
     */
    private static final String[] PERMISSIONS = {"android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Each entry is one value handed to the page callback, so its size counts how many times the
     * page was answered.
     */
    private final List<Uri[]> answers = new ArrayList<>();

    private BaseWebActivity openPageAndChooseFile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", "http://127.0.0.1:1/page/ete.html");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // Null is passed as the FileChooserParams.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        return activity;
    }

    @Test
    public void chosenFileGoesBackToThePage() {
        // The permissions are granted up front, so opening the chooser is expected to start the
        // picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        BaseWebActivity activity = openPageAndChooseFile();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // receiveResult delivers RESULT_OK, with the chosen URI as data, to the activity for that
        // request. The test expects exactly one answer holding that URI.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{chosen}, answers.get(0));
    }

    @Test
    public void refusedPermissionAnswersThePageWithoutAFile() {
        BaseWebActivity activity = openPageAndChooseFile();

        // Before the permission result arrives, the page has not been answered.
        assertEquals(0, answers.size());
        // A single denial among the three results is expected to answer the page once with an
        // array holding only null.
        activity.onRequestPermissionsResult(0, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{null}, answers.get(0));
    }
}

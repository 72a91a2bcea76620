/*
 * Drives the photo browser under Robolectric with image URLs served by the test news server. The
 * first test opens on the second of three images, pages to the last one, saves it to the public
 * Pictures directory and closes on a tap. The second test opens with an empty list.
 */
package com.lorsanex.android_fr.feature.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.lorsanex.android_fr.NewsServerRule;
import com.lorsanex.android_fr.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserActivityTest {
    @Rule
    public NewsServerRule news = new NewsServerRule();

    @Test
    public void browserPagesThroughAllImagesCountsClosesOnTapAndSavesTheShownImage() {
        String[] images = {news.server.baseUrl() + "/img/une.png", news.server.baseUrl() + "/img/eco.png", news.server.baseUrl() + "/img/monde.png"};
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PhotoBrowserActivity.class)
                .putExtra("imageUrls", images).putExtra("curImageUrl", images[1]);
        // setup() takes the activity through create, start and resume, so the pager and the
        // counter exist and hold their first state before the checks.
        PhotoBrowserActivity activity = Robolectric.buildActivity(PhotoBrowserActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        TextView order = activity.findViewById(R.id.photoOrderTv);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter shows the one-based position over the total: item 1 of 3 shows "2/3".
        assertEquals("2/3", order.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", order.getText().toString());
        PhotoView photo = (PhotoView) pager.getChildAt(pager.getChildCount() - 1);
        // The last attached page shows the drawable made from the mipmap resource, not the served
        // image.
        assertEquals(R.mipmap.no_net_place_black_long, shadowOf(photo.getDrawable()).getCreatedFromResId());

        // The storage permission is granted first so that the download click goes on to save the
        // image.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.img_download).performClick();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Saving finishes off the test thread, so the test polls until a file appears. Its name
        // ends with the shown image's file name.
        NewsServerRule.waitFor(() -> pictures.listFiles() != null && pictures.listFiles().length > 0);
        assertTrue(pictures.listFiles()[0].getName().endsWith("monde.png"));

        // Tapping the photo finishes the activity.
        photo.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyImageListOpensWithNoPage() {
        // Only imageUrls is given, with no curImageUrl.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoBrowserActivity.class)
                .putExtra("imageUrls", new String[0]);
        PhotoBrowserActivity activity = Robolectric.buildActivity(PhotoBrowserActivity.class, intent).setup().get();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
    }
}

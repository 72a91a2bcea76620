/*
 * Tests EventUploader's limit of 30 uploads in a ten-second window and AnalysisHelper's key and
 * value check. The first test puts a fake window into an AnalysisConfig and that limiter into a
 * fresh uploader by reflection, so the age of the oldest stamp can be set directly; the second
 * shows the limit through real calls.
 */
package cn.jiguang.privates.analysis.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.jiguang.privates.analysis.store.AnalysisConfig;
import cn.jiguang.privates.analysis.util.AnalysisHelper;

import java.lang.reflect.Field;
import java.util.AbstractList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventUploaderTest {

    /** A window already holding the limit's 30 times, the oldest being first. */
    static final class FullWindow extends AbstractList<Long> {
        /**
         * Returned for every index, so whichever stamp the limiter reads as oldest has this value.
         */
        long first;
        /**
         * Starts full; add and remove only change this count, so no time is ever stored.
         */
        int size = 30;

        @Override
        public Long get(int index) {
            return first;
        }

        @Override
        public int size() {
            return size;
        }

        @Override
        public void add(int index, Long time) {
            size++;
        }

        @Override
        public Long remove(int index) {
            size--;
            return first;
        }
    }

    @Test
    public void canUploadRefusesWhileTheWindowIsFull() throws Exception {
        EventUploader uploader = new EventUploader();
        AnalysisConfig rateLimiter = new AnalysisConfig();
        FullWindow window = new FullWindow();
        Field timestamps = AnalysisConfig.class.getDeclaredField("timestamps");
        timestamps.setAccessible(true);
        timestamps.set(rateLimiter, window);
        Field rateLimiterField = EventUploader.class.getDeclaredField("rateLimiter");
        rateLimiterField.setAccessible(true);
        rateLimiterField.set(uploader, rateLimiter);
        Application app = RuntimeEnvironment.getApplication();

        // 9 s old: the oldest stamp is still inside the ten-second window, so a 31st upload is
        // refused.
        window.first = System.currentTimeMillis() - 9000;
        assertFalse(uploader.canUpload(app));
        // 11 s old: the stamp has left the window, so the upload is allowed.
        window.first = System.currentTimeMillis() - 11000;
        assertTrue(uploader.canUpload(app));
    }

    @Test
    public void aBurstIsRefusedAfterThirtyUploadsInTenSeconds() {
        EventUploader uploader = new EventUploader();
        Application app = RuntimeEnvironment.getApplication();
        // Thirty calls in quick succession fall within one window and each is allowed.
        for (int i = 0; i < 30; i++) {
            assertTrue(uploader.canUpload(app));
        }
        assertFalse(uploader.canUpload(app));
    }

    @Test
    public void keysAndValuesAreValidated() {
        // An empty value passes; letters, digits and underscore are accepted in keys.
        assertTrue(AnalysisHelper.isValidKeyValue("FR_Title2", ""));
        // A space, a non-ASCII letter with a hyphen, a null key, a 257-character key and a null
        // value are each refused.
        assertFalse(AnalysisHelper.isValidKeyValue("FR Title", "x"));
        assertFalse(AnalysisHelper.isValidKeyValue("FRTitre-é", "x"));
        assertFalse(AnalysisHelper.isValidKeyValue(null, "x"));
        assertFalse(AnalysisHelper.isValidKeyValue(new String(new char[257]).replace('\0', 'k'), "x"));
        assertFalse(AnalysisHelper.isValidKeyValue("FRTitle", null));
    }
}

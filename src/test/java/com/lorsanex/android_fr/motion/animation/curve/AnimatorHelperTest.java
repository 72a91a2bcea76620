/*
 * Runs the animator helper over the range 2 to 4 for 300 ms on Robolectric's paused main looper.
 * It checks the update values and that the end listener is called once.
 */
package com.lorsanex.android_fr.motion.animation.curve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnimatorHelperTest {

    @Test
    public void runsThroughTheRangeThenCallsTheEndListenerOnce() {
        AnimatorHelper helper = new AnimatorHelper();
        List<Float> values = new ArrayList<>();
        // A one-element array lets the lambda count end calls, because captured locals must be
        // effectively final.
        int[] ends = {0};
        helper.setRange(2f, 4f, 300);
        helper.setUpdateListener(values::add);
        helper.setEndListener(animation -> ends[0]++);
        helper.start();
        assertEquals(0, ends[0]);
        // Nothing runs until the main looper is advanced. One second of looper time covers the 300
        // ms animation, so the first update is 2, the last is 4, and frames come between them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2f, values.get(0), 0f);
        assertEquals(4f, values.get(values.size() - 1), 0f);
        assertTrue(values.size() > 2);
        assertEquals(1, ends[0]);
    }
}

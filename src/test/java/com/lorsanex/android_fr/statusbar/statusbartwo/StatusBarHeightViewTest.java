/*
 * Checks that the status bar height view measures to the platform status bar height with no
 * padding by default. With fitMode set to paddingTop, it instead pads its top by that height.
 */
package com.lorsanex.android_fr.statusbar.statusbartwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lorsanex.android_fr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarHeightViewTest {

    @Test
    public void takesTheStatusBarsHeightOrPadsItsContentBelowIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The platform's status_bar_height dimension is looked up by name; both views are compared
        // against this value.
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // Guards against a zero height, which would let both checks pass without showing anything.
        assertTrue(statusBar > 0);
        StatusBarHeightView height = new StatusBarHeightView(activity, Robolectric.buildAttributeSet().build());
        // The AT_MOST 800 height spec leaves the view free to pick its own height, here the status
        // bar height.
        height.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        assertEquals(statusBar, height.getMeasuredHeight());
        assertEquals(0, height.getPaddingTop());

        // The paddingTop mode takes effect at construction, so no measure is needed to see the
        // padding.
        StatusBarHeightView padded = new StatusBarHeightView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.fitMode, "paddingTop").build());
        assertEquals(statusBar, padded.getPaddingTop());
    }
}

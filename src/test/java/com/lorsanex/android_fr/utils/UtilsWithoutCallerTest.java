/*
 * Pins the behaviour of several utils: NumberFormatUtils' count and percentage formats,
 * CountDownHelper's ticking, pausing, resuming and finishing, SpaceItemDecoration's insets in
 * linear and grid lists, the StringUtils and DateUtils text helpers, and BitmapDecoder's sampled
 * decoding. The timed checks advance Robolectric's paused main looper instead of sleeping, so
 * idle(ms) decides how much simulated time passes.
 */
package com.lorsanex.android_fr.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsanex.android_fr.videosubscribe.VideoHelpersTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The utils that nothing in the app calls yet.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsWithoutCallerTest {

    @Test
    public void countsAreShownInWanOrYiAndCappedAt500Wan() {
        // 12345 in units of 10,000 is 1.2345, shown with one decimal as 1.2万.
        assertEquals("1.2万", NumberFormatUtils.formatNumberCapped(12345));
        assertEquals("500万+", NumberFormatUtils.formatNumberWan(5000000));
        // Five million reaches the 500万 cap and gets a plus sign; the Limited form of six million
        // gives a bare 500.
        assertEquals("500", NumberFormatUtils.formatNumberLimited(6000000));
        // 123456789 in units of 100,000,000 is 1.23…, shown as 1.2亿.
        assertEquals("1.2亿", NumberFormatUtils.formatNumberYi(123456789));
        // 1/3 is kept to four decimals, exactly 0.3333 with zero delta.
        assertEquals(0.3333, NumberFormatUtils.getRatio(1, 3), 0);
        // 3/8 is 37.5 percent, rounded up to 38.
        assertEquals(38, NumberFormatUtils.getPercent(3, 8));
        // 1 and 3 share a total of 4, giving 25% and 75%.
        assertArrayEquals(new String[]{"25%", "75%"}, NumberFormatUtils.getPercentPair(1, 3));
        // With the second value 0 the first takes all 100, and the raw pair has no % sign.
        assertArrayEquals(new String[]{"100", "0"}, NumberFormatUtils.getPercentPairRaw(3, 0));
        // 33.333… percent, written with two decimals.
        assertEquals("33.33", NumberFormatUtils.getPercentString(1, 3));
    }

    @Test
    public void countDownTicksEachSecondStopsResumesAndFinishesAtOnce() {
        List<Integer> ticks = new ArrayList<>();
        // A one-slot array, so the anonymous listener can increment it.
        int[] finished = {0};
        CountDownHelper.CountDownListener listener = new CountDownHelper.CountDownListener() {
            public void onTick(int remainingSeconds) {
                ticks.add(remainingSeconds);
            }

            public void onFinish() {
                finished[0]++;
            }
        };
        CountDownHelper countdown = new CountDownHelper(5).setListener(listener);
        countdown.start();
        idle(1500);
        countdown.stop();
        idle(3000);
        countdown.startTimer();
        idle(1500);
        countdown.finish();
        idle(5000);
        // Over the whole run ticks 4 down to 1 arrive and onFinish fires once, with nothing more
        // in the five seconds after finish().
        assertEquals(List.of(4, 3, 2, 1), ticks);
        assertEquals(1, finished[0]);
    }

    /**
     * Advances the paused main looper by ms of simulated time; idle(0) runs only what is due now,
     * such as a pending layout.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void linearRowsShareOneGapAndGridColumnsSplitTheSpacing() {
        // An eight-row list built by VideoHelpersTest.searchResults.
        RecyclerView list = VideoHelpersTest.searchResults(8);
        list.addItemDecoration(new SpaceItemDecoration(16, SpaceItemDecoration.TYPE_LINEAR));
        idle(0);
        // Linear: the first row gets 16 on all sides, later rows drop the top, so neighbouring
        // rows share one 16 gap.
        assertEquals(new Rect(16, 16, 16, 16), insets(list, 0));
        assertEquals(new Rect(16, 0, 16, 16), insets(list, 1));

        list.removeItemDecorationAt(0);
        // Four columns; with spacing 16 each column's left and right insets sum to 20.
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 4));
        list.addItemDecoration(new SpaceItemDecoration(16, SpaceItemDecoration.TYPE_GRID));
        idle(0);
        // Item 1 is column 1 of the first row: left 16 − 1 × 16/4 = 12, right 2 × 16/4 = 8, and a
        // top of 16 because it is in the first row.
        assertEquals(new Rect(12, 16, 8, 16), insets(list, 1));
        // Item 7 is column 3 of the second row: left 16 − 3 × 4 = 4, right 4 × 4 = 16, and no top
        // because only the first row gets one.
        assertEquals(new Rect(4, 0, 16, 16), insets(list, 7));

        list.removeItemDecorationAt(0);
        // Separate horizontal and vertical spacings, 10 and 20, plus a third argument of 0.
        list.addItemDecoration(new SpaceItemDecoration(10, 20, 0, SpaceItemDecoration.TYPE_GRID));
        idle(0);
        assertEquals(new Rect(5, 20, 5, 0), insets(list, 1));
        // Each side gets half of 10 and every row gets a top of 20; only item 7, in the last row,
        // also gets a bottom of 20.
        assertEquals(new Rect(5, 20, 5, 20), insets(list, 7));
    }

    /**
     * Reads the insets the decorations give the laid-out child at that index.
     */
    private static Rect insets(RecyclerView list, int child) {
        Rect insets = new Rect();
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(child), insets);
        return insets;
    }

    @Test
    public void textTimesPercentagesAndKeyboardModeAreReadAsMeant() {
        assertTrue(StringUtils.isInvalidCharsOnly("abc!"));
        // A timestamp 20 seconds back, in milliseconds as a string; the pattern also accepts 21 in
        // case a second passes before formatting.
        String ago = DateUtils.toRelativeTimeWithSeconds(String.valueOf(System.currentTimeMillis() - 20_000));
        assertTrue(ago, ago.matches("2[01]秒前"));
        Locale locale = Locale.getDefault();
        // The French locale writes decimals with a comma, yet percentage still returns 33.33, and
        // 100 when the divisor is 0.
        Locale.setDefault(Locale.FRANCE);
        try {
            assertEquals(33.33f, StringUtils.percentage(1, 3), 0);
            assertEquals(100f, StringUtils.percentage(4, 0), 0);
        } finally {
            // Restored in finally, so later tests keep the default locale.
            Locale.setDefault(locale);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringUtils.setSoftInputResize(activity);
        // Masking with SOFT_INPUT_MASK_ADJUST keeps the other soft-input bits out of the
        // comparison.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
    }

    @Test
    public void imagesAreDecodedNearTheWidthAsked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File png = new File(context.getCacheDir(), "large.png");
        // A 400 × 200 PNG written with Java's ImageIO, so the decoder reads a real file.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        Bitmap photo = new BitmapDecoder().decodeSampledBitmap(png, 100);
        // Asking for width 100 gives a bitmap 100 px wide.
        assertEquals(100, photo.getWidth());
        // A file that does not exist gives null rather than an exception.
        assertNull(new BitmapDecoder().decodeSampledBitmap(new File(context.getCacheDir(), "none.png"), 100));

    }
}

package com.library.htextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A title that animates to a new text: the old text fades out, the new one fades in.
 */
public class HTextView extends AppCompatTextView {
    /**
     * Each half of the fade lasts 200 ms, so a full change takes 400 ms.
     */
    private static final long DURATION = 200;

    public HTextView(Context context) {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        // Canceling drops the pending end action of an earlier call, so only the newest text is
        // set.
        animate().cancel();
        animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            setText(text);
            animate().alpha(1f).setDuration(DURATION).start();
        }).start();
    }
}

/*
 * Text view that shows follow state: setFollow sets the selected state to the flag and the text to
 * the followed or follow string, so both always change together.
 */
package com.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorsanex.android_fr.R;

/**
 * Follow button: shows whether the source is followed.
 */
public class FollowView extends AppCompatTextView {

    public FollowView(Context context) {
        super(context);
    }

    public FollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFollow(boolean follow) {
        setSelected(follow);
        setText(follow ? R.string.followed : R.string.follow);
    }
}

package com.library.filletImgview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Cover image of the expression and follow items; the app only loads URLs into it
 * (BindingAdapters.loadImageUrl).
 */
public class NiceImageView extends AppCompatImageView {

    /**
     * Only passes through to AppCompatImageView.
     */
    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

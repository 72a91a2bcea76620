package com.lorsanex.android_fr.utils;

import android.content.Context;

/**
 * Both overrides below return the constant -1 in every case.
 */
public class TopSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return -1;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return -1;
    }
}

/*
 * A LinearSmoothScroller that, when scrolling to a target position, lines the target view up with
 * the list's start edge, whichever direction the scroll comes from.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;

/**
 * Both overrides below return SNAP_TO_START (-1) in every case.
 */
public class TopSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}

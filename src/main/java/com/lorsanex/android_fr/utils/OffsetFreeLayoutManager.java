package com.lorsanex.android_fr.utils;

import android.content.Context;

/**
 * Both overrides below return the constant -1 in every case.
 */
public class OffsetFreeLayoutManager extends androidx.recyclerview.widget.q {

    public OffsetFreeLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected int i() {
        return -1;
    }

    @Override
    protected int j() {
        return -1;
    }
}

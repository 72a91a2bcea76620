package com.lorsanex.android_fr.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen; a subclass tells with needSwipeBack whether it may be closed by a swipe.
 */
public abstract class BGASwipeBackActivity extends AppCompatActivity {

    /**
     * True by default. A screen that must not close on a swipe overrides this to return false.
     */
    protected boolean needSwipeBack() {
        return true;
    }

    /** Called when a swipe has closed the screen. */
    protected void onSwipeClose() {
    }
}

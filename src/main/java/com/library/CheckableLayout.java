/*
 * FrameLayout subclass adding no behaviour; its constructors only pass through, the AttributeSet
 * one allowing inflation from XML.
 */
package com.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root of a follow-menu entry (item_xin_hua_follow_menu).
 */
public class CheckableLayout extends FrameLayout {

    public CheckableLayout(Context context) {
        super(context);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

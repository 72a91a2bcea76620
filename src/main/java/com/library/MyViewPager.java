/*
 * ViewPager subclass adding nothing; both constructors pass straight through, the AttributeSet one
 * serving layout inflation.
 */
package com.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the comment menu (menu_fragment_comment).
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

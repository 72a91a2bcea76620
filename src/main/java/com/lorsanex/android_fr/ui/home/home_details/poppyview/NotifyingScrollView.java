/*
 * A ScrollView that passes every scroll offset change to one optional listener after the base
 * class has handled it, so outside code such as PoppyViewHelper can react to vertical movement.
 */
package com.lorsanex.android_fr.ui.home.home_details.poppyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 *  自定义 ScrollView  利用它 监听滑动变化
 */

public class NotifyingScrollView extends ScrollView {

    /**
     * Holds at most one listener. Setting a new one replaces the old one, and null stops
     * forwarding.
     */
    private OnScrollChangedListener scrollListener;

    public NotifyingScrollView( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("UnusedDeclaration")
    public NotifyingScrollView( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("UnusedDeclaration")
    public NotifyingScrollView( Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, a scroll change only does the normal ScrollView work.
        if (scrollListener != null)
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
    }

    public void setOnScrollChangedListener( OnScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged( ScrollView who, int l, int t, int oldl, int oldt);
    }
}

/*
 * A LinearLayout that stands in for the device status bar. At construction, init reads the system
 * status_bar_height dimension and the fitMode attribute. In mode 0, onMeasure forces the view's
 * own height to that value. In mode 1, the height is added as top padding and normal LinearLayout
 * measuring applies.
 */
package com.lorsanex.android_fr.statusbar.statusbartwo;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lorsanex.android_fr.R;

/**
 * 状态栏占位LinearLayout,统一不同状态栏的高度
 */
public class StatusBarHeightView extends LinearLayout {

    /**
     * 0 when the attribute is absent or attrs is null. With 0 the view's height is the status bar
     * height, and with 1 that height becomes top padding. No other value is acted on.
     */
    private int fitMode;

    /**
     * Stays 0 when the system dimension is not found or the API level is below 19, so mode 0 then
     * measures the view 0 pixels tall.
     */
    private int statusBarHeight;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {

        // Looks up the platform's own dimension by name, and getIdentifier returns 0 when it does
        // not exist, hence the > 0 check below.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //19(KitKat)
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }


        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.StatusBarHeightView);
            fitMode = typedArray.getInt(R.styleable.StatusBarHeightView_fitMode, 0);
            // The TypedArray must be recycled once the value is read, and it is not used after
            // this.
            typedArray.recycle();
        }

        if (fitMode == 1) {
            // Keeps the existing left, right and bottom padding and replaces only the top. For
            // example, a 72px status bar gives 72px of top padding.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitMode == 0){
            // Width follows the parent's spec as usual, but the height ignores heightMeasureSpec.
            // For example, with a 72px status bar the view is always measured 72px tall.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (statusBarHeight));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

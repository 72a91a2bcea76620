/*
 * Draws RecyclerView dividers, either from a Drawable or as a solid painted rectangle. The
 * two-argument constructor checks the orientation and loads the theme's listDivider drawable. The
 * other constructors chain to it, then replace the drawable or add a colored paint with a chosen
 * thickness. getItemOffsets reserves dividerHeight beside each item and onDraw paints into that
 * gap, placing each bar from the child's trailing edge plus margin and translation so it follows
 * animating items. Orientation 1 puts bars to the right of items; 0 puts them below.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的分隔线
 * <p>
 * 支持垂直和水平方向，
 * <p>
 * 可以绘制Drawable样式的，也可以绘制颜色样式的，样式的话，灵活性高一点
 */
public class ListDividerDecoration2 extends RecyclerView.ItemDecoration {

    /**
     * Lookup array for obtainStyledAttributes; index 0 below refers to listDivider.
     */
    private static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private Paint dividerPaint;

    /**
     * Thickness of each bar in pixels, default 2. It is also the gap reserved in getItemOffsets.
     */
    private int dividerHeight = 2;

    private int orientation;

    //使用颜色实现分隔线
    public ListDividerDecoration2(Context context, int orientation,
                                  int dividerHeight, int dividerColor) {
        // The chained constructor has already loaded the theme drawable, so with this constructor
        // both that drawable and the colored rectangle are drawn, with the rectangle on top.
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    public ListDividerDecoration2(Context context, int orientation, int dividerDrawableId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, dividerDrawableId);
        // Replaces the theme drawable, and its intrinsic height becomes the bar thickness,
        // including the width of vertical bars.
        dividerHeight = divider.getIntrinsicHeight();
    }

    public ListDividerDecoration2(Context context, int orientation) {
        // 方向只能是 1（垂直）或 0（水平）
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // obtainStyledAttributes reads from the context's theme, and the TypedArray must be
        // recycled once read.
        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding on, bars span only the content area and the canvas is clipped so
        // items scrolled into the padding get no dividers there; otherwise bars span the full
        // width. The save and restore around this keep the clip from affecting later drawing.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starts below the child's bottom margin, offset by the rounded value of ViewCompat.getTranslationY(child).
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            // Example: a child whose bottom is 300, with a bottom margin of 8 and no translation,
            // gets a bar from 308 to 310 at the default height of 2.
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
        canvas.restore();
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Mirrors the horizontal case on the x axis: the bar starts at the child's right edge
            // plus right margin plus rounded translation X, and is dividerHeight wide.
            final int left = child.getRight() + params.rightMargin +
                    Math.round(ViewCompat.getTranslationX(child));
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
        canvas.restore();
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves dividerHeight where the bars are drawn: right of each item for orientation 1,
        // below it otherwise.
        if (orientation == 1) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the item views, so the bars show only in the gaps reserved by
        // getItemOffsets.
        super.onDraw(c, parent, state);
        //然后就是绘制了
        if (orientation == 1) {
            // Orientation 1 draws vertical bars between side-by-side items, matching the
            // right-hand offset.
            drawVerticalDividers(c, parent);
        } else {
            drawHorizontalDividers(c, parent);
        }
    }
}

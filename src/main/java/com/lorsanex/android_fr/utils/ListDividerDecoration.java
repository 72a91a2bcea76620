/*
 * Fixes the first argument of ListDividerDecoration2 at 1 and passes the drawable through.
 */
package com.lorsanex.android_fr.utils;

import android.content.Context;

import androidx.annotation.DrawableRes;

/**
 * 以 Drawable 绘制的分隔线，画在每一项的右侧（横向列表）
 */
public class ListDividerDecoration extends ListDividerDecoration2 {

    public ListDividerDecoration(Context context, @DrawableRes int dividerDrawableId) {
        super(context, 1, dividerDrawableId);
    }
}

/*
 * Snaps a RecyclerView one page at a time and tells a listener which position a fling will settle
 * on. It reports only when that position is valid and differs from the last one reported.
 */
package com.library.xinHuaBanner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 *
 * 获取滚动事件
 */
class SsSnapHelper extends PagerSnapHelper {
    /**
     * Starts at 0, so a first fling that targets position 0 reports nothing.
     */
    private int lastPosition;
    private OnSelectedItemChange onSelectedItemChange;

    public SsSnapHelper(OnSelectedItemChange onSelectedItemChange) {
        this.onSelectedItemChange = onSelectedItemChange;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        final int p = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

        if(p != RecyclerView.NO_POSITION){
            // The item-count check keeps positions past the adapter's end from being reported.
            if (lastPosition != p && p < layoutManager.getItemCount()) {
                onSelectedItemChange.onSelectedItemChange(p);
                lastPosition = p;
            }
        }
        return p;
    }

    public interface OnSelectedItemChange {
        void onSelectedItemChange(int position);
    }
}

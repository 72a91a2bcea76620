/*
 * Supplies per-item offsets for a RecyclerView in one of three modes chosen at construction:
 * linear, grid or staggered. getItemOffsets dispatches on layoutType, and for the grid and
 * staggered modes it first copies the layout manager's span count into the spanCount field, which
 * getStaggeredItemOffsets reads, so that helper only gives correct columns after this step. Grid
 * mode uses the separate horizontalSpace/verticalSpace pair when either is non-zero, and otherwise
 * falls back to the staggered formula driven by the single spacing value. In that formula the
 * column is taken as position modulo spanCount, not from the span the layout actually assigns.
 */
package com.lorsanex.android_fr.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RecyclerView的间距装饰，支持线性、网格和瀑布流布局
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
    public static final int TYPE_LINEAR = 0;
    public static final int TYPE_GRID = 1;
    public static final int TYPE_STAGGERED = 2;

    /**
     * With SOURCE retention the compiler drops this annotation, so marking a parameter with it
     * documents the expected TYPE_ constant but does not restrict the int passed in.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpaceType
    {
        int type() default TYPE_LINEAR;
    }

    private int horizontalSpace;
    private int verticalSpace;
    private int headerCount;
    private int spanCount;
    private boolean includeEdge;
    /**
     * A value other than the three TYPE_ constants matches no case in getItemOffsets, so outRect
     * is left untouched.
     */
    private int layoutType;

    /**
     * Single gap used by the linear and staggered formulas.
     */
    private int spacing;

    public SpaceItemDecoration(int spacing, boolean includeEdge, @SpaceType int layoutType)
    {
        // Delegates with headerCount 0 and keeps the caller's includeEdge.
        this(spacing, 0, includeEdge, layoutType);
    }

    /**
     * Only this constructor sets horizontalSpace and verticalSpace, which the grid type then uses;
     * spacing stays 0 here, so staggered offsets computed from spacing come out as 0.
     */
    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, int headerCount, @SpaceType int layoutType)
    {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.headerCount = headerCount;
        this.layoutType = layoutType;
    }

    public SpaceItemDecoration(int spacing, int headerCount, boolean includeEdge, @SpaceType int layoutType)
    {
        this.spacing = spacing;
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
        this.layoutType = layoutType;
    }

    public SpaceItemDecoration(int spacing, int headerCount, @SpaceType int layoutType)
    {
        // includeEdge defaults to true here and in the two-argument constructor.
        this(spacing, headerCount, true, layoutType);
    }

    public SpaceItemDecoration(int spacing, @SpaceType int layoutType)
    {
        this(spacing, 0, true, layoutType);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (layoutType)
        {
            case TYPE_LINEAR:
                //线性布局
                getLinearItemOffsets(outRect, view, parent, state);
                break;
            case TYPE_GRID:
                //GridLayoutManager网格布局
                spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // With both gaps zero, as after any spacing-based constructor, the staggered
                // formula is used, so a grid built with spacing 16 still gets even column gaps.
                if (horizontalSpace != 0 || verticalSpace != 0) {
                    getGridItemOffsets(outRect, view, parent, state);
                } else {
                    getStaggeredItemOffsets(outRect, view, parent, state);
                }
                break;
            case TYPE_STAGGERED:
                //错列显示网格
                spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                getStaggeredItemOffsets(outRect, view, parent, state);
                break;
        }
    }

    private void getLinearItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Each item gets left, right and bottom spacing, and only position 0 also gets top, so
        // adjacent items are exactly one spacing apart and both list ends get one too: with
        // spacing 8 and three items the vertical gaps are 8, 8, 8, 8.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        //第一项设置top值，其它项为0
        if (parent.getChildLayoutPosition(view) == 0)
        {
            outRect.top = spacing;
        } else
        {
            outRect.top = 0;
        }
    }

    private void getGridItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        //显示有多少列
        int columnNum = layoutManager.getSpanCount();
        //总条数（包含头部和尾部）
        int itemCount = layoutManager.getItemCount();
        //不足一行显示的条数
        int less = itemCount % columnNum;
        //位置
        int position = parent.getChildAdapterPosition(view);

        // itemCount and the adapter position both include any headers; for 10 items in 3 columns
        // less is 1, so only position 9 counts as the last row, and for 9 items less is 0, so
        // positions above 9 - 3 - 1 = 5, that is 6 to 8, do.
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL)
        {
            //最后一行设置底部间距
            if (less == 0 && position > itemCount - layoutManager.getSpanCount() - 1)
            {
                outRect.bottom = verticalSpace;
            } else if (less != 0 && position > itemCount - less - 1)
            {
                outRect.bottom = verticalSpace;
            }

            //设置左部和右部
            int column = (position + 1 - headerCount) % layoutManager.getSpanCount();
            // Every item gets verticalSpace on top and half of horizontalSpace on each side, so
            // neighbouring cells sit a full horizontalSpace apart while the outer edges get only
            // half; the bottom gap goes only to the last row found above.
            outRect.top = verticalSpace;
            outRect.left = horizontalSpace / 2;
            outRect.right = horizontalSpace / 2;
        } else
        {
            //最后一行设置右侧间距
            if (less == 0 && position > itemCount - layoutManager.getSpanCount() - 1)
            {
                // In horizontal orientation each run of spanCount consecutive positions forms one
                // on-screen column, so this trailing run gets the right gap.
                outRect.right = horizontalSpace;
            } else if (less != 0 && position > itemCount - less - 1)
            {
                outRect.right = horizontalSpace;
            }
            // With 3 spans, positions 2, 5, 8 and so on close each column.
            if ((position + 1) % layoutManager.getSpanCount() == 0)
            { //最后一列设置底部间距
                outRect.bottom = verticalSpace;
            }

            //设置顶部
            outRect.top = verticalSpace;
            // The gap before the first column and above the first row comes from these left and
            // top values, since every item carries them.
            outRect.left = horizontalSpace;
        }
    }

    /**
     * @param outRect                   ：结果存放到此,可以为每个Item窗口指定上下左右的偏移量
     * @param view                      ：当前的所属view
     * @param parent                    ：父控件
     * @param state                     ：状态
     */
    private void getStaggeredItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        //获取到位置，减去头部
        int position = parent.getChildAdapterPosition(view) - headerCount;
        //有头部时，头部项不设置偏移
        if (headerCount != 0 && position == -headerCount)
        {
            // Only adapter position 0 is treated as the header; the method returns without setting
            // outRect for it.
            return;
        }

        //获取到位置所在列
        int column = position % spanCount;
        //是否包含边缘
        if (includeEdge)
        {
            // spacing:16,column:0,outRect.left=16-0*16/4=16,outRect.right=(0+1)*16/4=4,
            // spacing:16,column:1,outRect.left=16-1*16/4=12,outRect.right=(1+1)*16/4=8,
            // spacing:16,column:2,outRect.left=16-2*16/4=8,outRect.right=(2+1)*16/4=12,
            // spacing:16,column:3,outRect.left=16-3*16/4=4,outRect.right=(3+1)*16/4=16,

            outRect.left = spacing - column * spacing / spanCount;
            // For column c, its right offset plus the next column's left offset is (c+1)s/n + s -
            // (c+1)s/n = s, so inner gaps equal spacing, and each item's total is s + s/n (20 for
            // 16 over 4), which keeps columns equal; integer division can shift a total by a
            // pixel, e.g. spacing 10 over 3 columns gives 13, 13 and 14.
            outRect.right = (column + 1) * spacing / spanCount;

            //第一行设置顶部间距
            if (position < spanCount)
            {
                // Positions below spanCount form the first row (0 to 3 for 4 spans); together with
                // the bottom gap on every item this gives spacing above, between and below all
                // rows.
                outRect.top = spacing;
            }

            //设置底部间距
            outRect.bottom = spacing;
        } else
        {
            // spacing:16,column:0,outRect.left=0*16/4=0,outRect.right=16-(0+1)*16/4=12,
            // spacing:16,column:1,outRect.left=1*16/4=4,outRect.right=16-(1+1)*16/4=8,
            // spacing:16,column:2,outRect.left=2*16/4=8,outRect.right=16-(2+1)*16/4=4,
            // spacing:16,column:3,outRect.left=3*16/4=12,outRect.right=16-(3+1)*16/4=0,

            outRect.left = column * spacing / spanCount;
            // Here column 0's left and the last column's right are 0, inner gaps still sum to
            // spacing, and each item's total is s - s/n (12 for 16 over 4).
            outRect.right = spacing - (column + 1) * spacing / spanCount;

            //第一行之后的项设置顶部间距
            if (position >= spanCount)
            {
                // With no top gap on the first row and no bottom gap on any item, spacing appears
                // only between rows.
                outRect.top = spacing;
            }
        }
    }
}

/*
 * Shows a floating view over a scrollable view and slides it out of sight or back into place as
 * the scroll direction changes. An inflate method first inflates the floating layout into
 * contentView. It then wraps the target ScrollView or list in a FrameLayout that stacks
 * contentView at the top or bottom edge, and installs a scroll listener. Each listener turns
 * scroll events into a vertical offset and hands it, together with the previous offset, to
 * updateScrollDirection. Only a change of direction triggers animateContent, which moves
 * contentView by its own height. Because contentView, contentHeight and scrollDirection are shared
 * by these steps, one helper serves one floating view.
 */
package com.lorsanex.android_fr.ui.home.home_details.poppyview;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.lorsanex.android_fr.utils.LogUtils2;

public class PoppyViewHelper {
    private Activity activity;
    private View contentView;
    private LayoutInflater inflater;
    private PoppyViewPosition position;

    /**
     * Cached height of the floating view. -1 means it has not been measured yet, and any value at
     * or below zero is read again on the next animation.
     */
    private int contentHeight = -1;
    private static final int DIRECTION_UP = -1, DIRECTION_DOWN = 1;
    /**
     * Starts at 0, which matches neither direction, so the first scroll that reaches
     * updateScrollDirection always animates.
     */
    private int scrollDirection = 0;

    // 添加下滑和上滑的动作 并判断是在上部分 还是在悬浮在底部
    public PoppyViewHelper(Activity activity, PoppyViewPosition position) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.position = position;
    }


    /**
     * Smallest offset change, in pixels, that the threshold checks treat as a real scroll rather
     * than jitter.
     */
    private static final int SCROLL_THRESHOLD = 5;


    /**
     * Offset 0 always counts as DOWN, so the floating view returns at the very top. A smaller
     * offset than before counts as UP, and anything else, including an equal offset, counts as
     * DOWN. For example, 200 after 300 gives UP, and 300 after 200 gives DOWN. The animation runs
     * only when the result differs from scrollDirection, so repeated events in the same direction
     * do nothing.
     */
    private void updateScrollDirection(int lastScrollY, int scrollY) {
        int direction = DIRECTION_DOWN;
        if (scrollY == 0) {
            LogUtils2.logInfo("详情页滑动=往下滑==") ;
        } else if (scrollY < lastScrollY) {
            direction = DIRECTION_UP;
            LogUtils2.logInfo("详情页滑动=往上滑==") ;
        } else {
            LogUtils2.logInfo("详情页滑动=往下滑==") ;
        }

        if (direction != scrollDirection) {
            scrollDirection = direction;
            animateContent();
        }
    }

    /**
     * 通过自定义ScrollView 接口 来计算变化
     * @param scrollViewId 带有id的ScrollView布局
     * @param popLayoutId 悬浮View布局
     * @return contentView
     */
    public View inflateForScrollView(int scrollViewId, int popLayoutId) {
        // contentView must be set before binding, because wrapInFrameLayout adds it to the
        // wrapper.
        contentView = inflater.inflate(popLayoutId, null);
        // The found view must be a NotifyingScrollView, since bindScrollView takes that type, and
        // it must already sit inside a parent ViewGroup.
        bindScrollView(activity.findViewById(scrollViewId));
        return contentView;
    }

    /**
     * inflate a listView
     */
    public View inflateForListView(int listViewId, int popLayoutId, AbsListView.OnScrollListener listener) {
        AbsListView listView = activity.findViewById(listViewId);
        contentView = inflater.inflate(popLayoutId, null);
        bindListView(listView, listener);
        return contentView;
    }


    /**
     * 需要判断往下滑 与上滑 拿到 浮动悬浮View的位置
     */
    private void animateContent() {
        // Posting delays the work until contentView has been laid out, so getHeight returns a
        // measured value instead of zero.
        contentView.post(() -> {
            if (contentHeight <= 0) contentHeight = contentView.getHeight();

            // Offset 0 keeps the view in place. With a height of 120: TOP plus UP gives -120 and
            // pushes the view above its top edge. BOTTOM plus UP gives 120 and pushes it below.
            // DOWN leaves 0 for either position.
            int translationY = 0;
            switch (position) {
                case TOP:
                    if (scrollDirection == DIRECTION_UP) {
                        translationY = -contentHeight;
                    }
                    break;
                case BOTTOM:
                    if (scrollDirection != DIRECTION_DOWN) {
                        translationY = contentHeight;
                    }
                    break;
            }
            LogUtils2.logInfo("详情页滑动=translationY=" + translationY) ;
            // The 5 ms duration makes the move almost instant. A ViewPropertyAnimator starts on
            // its own, without an explicit start call.
            contentView.animate().setDuration(5).translationY(translationY);
        });
    }

    /**
     * inflate a listView
     */
    public View inflate(int listViewId, int popLayoutId) {
        return inflateForListView(listViewId, popLayoutId, null);
    }

    public PoppyViewHelper(Activity activity) {
        this(activity, PoppyViewPosition.BOTTOM);
    }

    /**
     * wrap scrollview or listView with a framelayout, avoid adding content view to parent view.
     */
    private void wrapInFrameLayout(View mainScrollContent) {
        // Reusing the original index and layout params puts the wrapper exactly where the
        // scrollable view was, so the surrounding layout does not change.
        ViewGroup.LayoutParams params = mainScrollContent.getLayoutParams();
        ViewGroup parent = ((ViewGroup) mainScrollContent.getParent());
        int index = parent.indexOfChild(mainScrollContent);
        FrameLayout wrapper = new FrameLayout(activity);
        // The view must leave its parent before the wrapper can take it, because a view can have
        // only one parent.
        parent.removeView(mainScrollContent);
        parent.addView(wrapper, index, params);
        wrapper.addView(mainScrollContent);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        contentParams.gravity = position == PoppyViewHelper.PoppyViewPosition.BOTTOM ? Gravity.BOTTOM : Gravity.TOP;
        // Added after the scrollable view, so it is drawn on top of it at the chosen edge.
        wrapper.addView(contentView, contentParams);

        parent.invalidate();
    }

    /**
     * bind to scrollview
     */
    private void bindScrollView(NotifyingScrollView scrollView) {
        wrapInFrameLayout(scrollView);
        scrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            int lastScrollY;

            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Moves of at least SCROLL_THRESHOLD pixels update the direction. An offset of 0
                // or an unchanged offset is passed on as well. Both resolve to DOWN, so the
                // floating view comes back at the top or when an event reports no movement.
                if (Math.abs(t - lastScrollY) >= SCROLL_THRESHOLD) updateScrollDirection(lastScrollY, t);
                if (t == 0) {
                    updateScrollDirection(lastScrollY, t);
                }else if (lastScrollY == t) {
                    updateScrollDirection(lastScrollY, t);
                }
                // Stored only after the checks, so the next event is compared with this one.
                lastScrollY = t;
            }
        });
    }

    /**
     * bind to listview
     */
    private void bindListView(AbsListView listView, AbsListView.OnScrollListener listener) {
        wrapInFrameLayout(listView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            int lastScrollY;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The caller's listener runs first. Passing it through here keeps the list's own
                // scroll handling, which setOnScrollListener would otherwise replace.
                if (listener != null) listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

                /*
                监听 listView滑动距离
                 */
                View c = view.getChildAt(0);
                int scrollY = 0;
                // Estimated offset: the hidden part of the first visible row, plus the rows above
                // it times that row's height. It is exact only when all rows share one height. For
                // example, position 3, row height 100 and top -40 give 40 + 300 = 340. With no
                // children the offset stays 0.
                if (c != null) scrollY = -c.getTop() + view.getFirstVisiblePosition() * c.getHeight();
                if (Math.abs(scrollY - lastScrollY) >= SCROLL_THRESHOLD) updateScrollDirection(lastScrollY, scrollY);
                lastScrollY = scrollY;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (listener != null) listener.onScrollStateChanged(view, scrollState);
            }
        });
    }

    public enum PoppyViewPosition {TOP, BOTTOM}
}

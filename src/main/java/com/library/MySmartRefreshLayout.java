package com.library;

import android.content.Context;
import android.util.AttributeSet;

import com.lorsanex.android_fr.base.BasePagingPresenter;
import com.lorsanex.android_fr.callback2.ListViewCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Pull to refresh / load more, driving a paging presenter.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout implements ListViewCallback {
    static {
        // These defaults are static on SmartRefreshLayout. They apply to every refresh layout
        // created afterwards, not only to this subclass.
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Refresh loads page 1 and load-more the next page of the presenter, which reports back
     * through this layout (finish, no more data).
     */
    public void setMyOnLoadMoreListener(BasePagingPresenter presenter) {
        setOnRefreshListener(layout -> presenter.onRefresh());
        setOnLoadMoreListener(layout -> presenter.onLoadMore());
        // The presenter keeps this layout as its listener. Passing the presenter to another layout
        // replaces this one.
        presenter.listener = this;
    }

    @Override
    public void isShowLoadLayout(boolean bool) {
        // false hides and disables load-more.
        setEnableLoadMore(bool);
    }

    @Override
    public void onNoMoreData(boolean bool) {
        setNoMoreData(bool);
    }

    @Override
    public void finish() {
        // Both are finished because the caller does not say whether a refresh or a load-more was
        // running.
        finishRefresh();
        finishLoadMore();
    }
}

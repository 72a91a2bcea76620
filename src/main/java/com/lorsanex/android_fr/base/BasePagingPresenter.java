/*
 * Paging base for list presenters. Refresh resets the page to 1 and loads it, and load-more
 * advances the page and then loads it. Subclasses call checkPageCount after each page so that an
 * empty page ends load-more.
 */
package com.lorsanex.android_fr.base;

import com.lorsanex.android_fr.callback2.ListViewCallback;
import com.lorsanex.android_fr.callback2.RefreshCallback;

/**
 * 分页：下拉刷新加载第1页，上拉加载下一页
 */
public abstract class BasePagingPresenter<V> extends BasePresenter<V> implements RefreshCallback {
    public ListViewCallback listener;
    /**
     * Starts at 1, so after a refresh two load-mores request page 2 and then page 3.
     */
    protected int page = 1;

    public BasePagingPresenter(V view) {
        super(view);
    }

    protected abstract void loadPage(int page, boolean refresh);

    @Override
    public void onRefresh() {
        page = 1;
        loadPage(page, true);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadPage(page, false);
    }

    /**
     * 一页加载完，没有数据时结束上拉加载
     */
    protected void checkPageCount(int size) {
        if (listener != null) {
            // A page of size 0 reports no more data, and any other size keeps load-more on; with
            // no listener set, nothing happens.
            listener.onNoMoreData(size == 0);
            listener.finish();
        }
    }
}

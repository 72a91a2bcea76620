/*
 * Runs a keyword search page by page, collects the hits in results and reports loading state,
 * failure and total size to a SearchView. search stores the keyword, clears results and restarts
 * paging through onRefresh. loadPage sends the keyword, page number and loading flag to
 * NewsApi.search. On success a refresh resets results and firstPageSize before the page is added,
 * and updatePaging decides whether more pages remain. Both callbacks set loading back to false.
 */
package com.lorsanex.android_fr.presenter;

import com.google.gson.Gson;
import com.lorsanex.android_fr.api3.NewsApi;
import com.lorsanex.android_fr.base.BasePagingPresenter;
import com.lorsanex.android_fr.bean.home.EsHomeSearchBean;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePagingPresenter<SearchPresenter.SearchView> {
    /**
     * Null until search is called. getKeyword turns null into an empty string, but loadPage sends
     * the field as it stands.
     */
    private String keyword;
    List<EsHomeSearchBean.DataBean.ListBean> results = new ArrayList<>();
    /**
     * Set true by search and cleared by either callback. Its value when the request starts is
     * handed to ResponseHandler.
     */
    private boolean loading = false;

    /**
     * Stops paging on an empty page, or on a later page whose size differs from the first page and
     * is below 10. For example, first 10 then 6 stops; first 10 then 10 continues; first 20 then
     * 12 continues.
     */
    private void updatePaging(int articleSize) {
        if (articleSize == 0) {
            if (listener != null) {
                listener.onNoMoreData(true);
                listener.finish();
                listener.isShowLoadLayout(false);
            }
        } else {
            if (firstPageSize == -1) {
                firstPageSize = articleSize;
                if (listener != null) {
                    listener.onNoMoreData(false);
                    listener.finish();
                    listener.isShowLoadLayout(true);
                }
            } else {
                if (firstPageSize != articleSize && articleSize < 10) {
                    if (listener != null) {
                        listener.onNoMoreData(true);
                        listener.finish();
                        listener.isShowLoadLayout(false);
                    }
                }
            }

        }
    }

    public String getKeyword() {
        if (keyword == null) {
            keyword = "";
        }
        return keyword;
    }

    public List<EsHomeSearchBean.DataBean.ListBean> getResults() {
        return results;
    }

    /**
     * A new keyword clears old results, shows loading and restarts from the first page through
     * onRefresh, whose first page sets firstPageSize afresh.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        results.clear();
        view.setLoading(true);
        loading = true;
        onRefresh();
    }

    /**
     * -1 until the first non-empty page of a search, and reset to -1 when a refresh reply arrives.
     */
    private int firstPageSize = -1;

    public SearchPresenter(SearchView view) {
        super(view);
    }

    private NewsApi searchApi = new NewsApi(disposables);

    @Override
    protected void loadPage(int page, boolean refresh) {
        // loading is read here when the request starts, so a refresh started by search passes
        // true.
        NewsApi.search(page, keyword, new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                if (view != null) {
                    view.onLoadFailed();
                }
                // Cleared after a failure too, so the next request does not pass a stale true.
                loading = false;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("首页首页结果==" + result);
                Gson gson = new Gson();
                EsHomeSearchBean esHomeSearchBean = gson.fromJson(result, EsHomeSearchBean.class);
                if (esHomeSearchBean != null) {
                    // Only a refresh replaces results and the first page's size. A null data or null
                    // list in the body throws inside this callback.
                    if (refresh) {
                        // Clearing again here covers refreshes not started through search.
                        // Resetting firstPageSize makes the new first page set the reference size.
                        results.clear();
                        firstPageSize = -1;
                    }
                    // listener is used here with no null check, while updatePaging checks it.
                    listener.isShowLoadLayout(true);
                    results.addAll(esHomeSearchBean.getData().getList());
                    updatePaging(esHomeSearchBean.getData().getList().size());
                    if (view != null) {
                        view.setLoading(false);
                        // getSize is passed on unchanged as the total, apart from the list size
                        // used for paging.
                        view.setTotalSize(esHomeSearchBean.getData().getSize());
                    }
                }
                loading = false;
            }
        }, loading));
    }

    public interface SearchView {

        void setLoading(boolean loading);

        void onLoadFailed();

        void setTotalSize(int totalSize);

    }

}

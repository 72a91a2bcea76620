/*
 * Pages through the user's browse history and collects the entries in historyList, which the
 * screen reads through getHistoryList. The paging base class calls loadPage with a page number,
 * and parseHistory runs on each successful reply. A refresh replaces the list; any other load
 * appends to it and runs checkPageCount, which uses the size of the first non-empty page to decide
 * when to stop loading. view.onFinish is called after every successful reply, even one whose data
 * is null.
 */
package com.lorsanex.android_fr.presenter;

import com.google.gson.Gson;
import com.lorsanex.android_fr.api3.NewsApi;
import com.lorsanex.android_fr.base.BasePagingPresenter;
import com.lorsanex.android_fr.bean.home.EsBrowseHistoryListBean;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.callback.StatusCallback;
import com.lorsanex.android_fr.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class BrowseHistoryPresenter extends BasePagingPresenter<StatusCallback> {
    /**
     * getHistoryList returns this same list, so callers see every append and clear made here.
     */
    private List<EsBrowseHistoryListBean.DataBean> historyList = new ArrayList<>();
    /**
     * -1 marks that no non-empty appended page has been seen yet. Only checkPageCount sets it, and
     * a refresh does not reset it.
     */
    private int firstPageSize = -1;

    @Override
    protected void loadPage(int pageNum, boolean refresh) {
        LogUtils2.logInfo("pageNum", pageNum + "");
        NewsApi.fetchBrowseHistory(pageNum + "", new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                LogUtils2.logInfo("历史浏览列表==onFault==" + errorMsg);
                if (view != null) {
                    view.onMessage(errorMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("历史浏览记录列表==onSuccess==" + result);
                parseHistory(result, refresh);
            }
        }));
    }

    private void parseHistory(String result, boolean refresh) {
        Gson gson = new Gson();
        EsBrowseHistoryListBean esBrowseHistoryListBean = gson.fromJson(result, EsBrowseHistoryListBean.class);
        LogUtils2.logDebug("EsBrowseHistoryListBean：", esBrowseHistoryListBean + "");
        if (esBrowseHistoryListBean != null && esBrowseHistoryListBean.getData() != null) {
            LogUtils2.logDebug("EsBrowseHistoryListBean：", esBrowseHistoryListBean.getData().size() + "");
            // Only appended pages go through checkPageCount, so a refresh never changes the
            // no-more-data state or firstPageSize.
            if (!refresh) {
                historyList.addAll(esBrowseHistoryListBean.getData());
                checkPageCount(esBrowseHistoryListBean.getData().size());
            } else {
                // A refresh drops the old entries and re-enables the load layout before adding the
                // new page.
                historyList.clear();
                listener.isShowLoadLayout(true);
                historyList.addAll(esBrowseHistoryListBean.getData());
            }
        }
        if (view != null) {
            view.onFinish();
        }
    }

    public BrowseHistoryPresenter(StatusCallback view) {
        super(view);
    }

    public List<EsBrowseHistoryListBean.DataBean> getHistoryList() {
        return historyList;
    }

    @Override
    protected void checkPageCount(int articleSize) {
        // An empty page means the end was reached: no more data, stop loading and hide the load
        // layout.
        if (articleSize == 0) {
            if (listener != null) {
                listener.onNoMoreData(true);
                listener.finish();
                listener.isShowLoadLayout(false);
            }
        } else {
            // The first non-empty appended page sets the reference size and keeps loading enabled.
            if (firstPageSize == -1) {
                firstPageSize = articleSize;
                if (listener != null) {
                    listener.onNoMoreData(false);
                    listener.finish();
                    listener.isShowLoadLayout(true);
                }
            } else {
                // A later page counts as the last one only if its size differs from the first page
                // and is below 10. For example, first 10 then 7 stops; first 20 then 15 continues,
                // because 15 is not below 10; first 5 then 5 continues.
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
}

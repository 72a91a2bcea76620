/*
 * Pages through the user's favorites and collects the entries in favoritesList, which the screen
 * reads through getFavoritesList. The paging base class calls loadPage with a page index, and
 * parseFavorites runs on each successful reply. A refresh replaces the list; any other load
 * appends to it and runs checkPageCount. checkPageCount compares each page's size with the first
 * non-empty page size kept in the pageIndex field. view.onRefresh is called after every successful
 * reply, even when the parsed data is null.
 */
package com.lorsanex.android_fr.presenter;

import com.google.gson.Gson;
import com.lorsanex.android_fr.api3.NewsApi;
import com.lorsanex.android_fr.base.BasePagingPresenter;
import com.lorsanex.android_fr.bean.home.EsFavoritosListBean;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.callback.ArticleCallback;
import com.lorsanex.android_fr.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public class FavoritesListPresenter extends BasePagingPresenter<ArticleCallback> {
    /**
     * getFavoritesList returns this same list, so appends and clears here are visible to callers.
     */
    private List<EsFavoritosListBean.DataBean> favoritesList = new ArrayList<>();

    public List<EsFavoritosListBean.DataBean> getFavoritesList() {
        return favoritesList;
    }

    public FavoritesListPresenter(ArticleCallback view) {
        super(view);
    }


    @Override
    protected void loadPage(int pageIndex, boolean refresh) {
        NewsApi.fetchFavorites(pageIndex + "", new ResponseHandler(new ResultCallback() {
            @Override
            public void onFailure(String errorMsg) {
                LogUtils2.logInfo("收藏列表==onFault==" + errorMsg);
                if (view != null) {
                    view.onError(errorMsg);
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("收藏列表==onSuccess==" + result);
                parseFavorites(result, refresh);
            }
        }));
    }

    private void parseFavorites(String result, boolean refresh) {
        Gson gson = new Gson();
        EsFavoritosListBean esFavoritosListBean = gson.fromJson(result, EsFavoritosListBean.class);
        if (esFavoritosListBean != null && esFavoritosListBean.getData() != null) {
            // Only appended pages feed checkPageCount, so a refresh never changes the no-more-data
            // state.
            if (!refresh) {
                favoritesList.addAll(esFavoritosListBean.getData());
                checkPageCount(esFavoritosListBean.getData().size());
            } else {
                favoritesList.clear();
                listener.isShowLoadLayout(true);
                favoritesList.addAll(esFavoritosListBean.getData());
            }
        }
        view.onRefresh();
    }

    /**
     * Holds the size of the first non-empty appended page, with -1 until one arrives; despite its
     * name it is not a page number. A refresh does not reset it.
     */
    private int pageIndex = -1;

    @Override
    protected void checkPageCount(int articleSize) {
        // An empty page ends paging: no more data, stop loading and hide the load layout.
        if (articleSize == 0) {
            if (listener != null) {
                listener.onNoMoreData(true);
                listener.finish();
                listener.isShowLoadLayout(false);
            }
        } else {
            if (pageIndex == -1) {
                pageIndex = articleSize;
                if (listener != null) {
                    listener.onNoMoreData(false);
                    listener.finish();
                    listener.isShowLoadLayout(true);
                }
            } else {
                // Stops only when the size differs from the first page and is below 10. For
                // example, first 10 then 4 stops; first 12 then 12 continues; first 15 then 11
                // continues.
                if (pageIndex != articleSize && articleSize < 10) {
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

package com.lorsanex.android_fr.callback;

import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;

/**
 * onError carries error text; onFavoriteChanged passes 1 when a favourite was added and 2 when
 * one was removed.
 */
public interface ArticleCallback {
    void onXiLoaded(EsHomeArticleBean.DataBean.XiBean xiBean);

    void onError(String error);

    void onFavoriteChanged(int result);

    void onRefresh();
}

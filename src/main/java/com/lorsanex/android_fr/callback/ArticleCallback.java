package com.lorsanex.android_fr.callback;

import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;

/**
 * onError carries error text despite its name; onFavoriteChanged passes the start page to load next.
 */
public interface ArticleCallback {
    void onXiLoaded(EsHomeArticleBean.DataBean.XiBean xiBean);

    void onError(String error);

    void onFavoriteChanged(int result);

    void onRefresh();
}

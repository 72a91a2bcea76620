package com.lorsanex.android_fr.bean.home;

import java.util.List;

/**
 * 栏目文章列表 (the data of ChannelApi.getChannelPage, read by ArticleListPresenter)
 */
public class HomeInfoListBean {
    private List<ArticleBean> articles;

    /**
     * Null unless the response filled the articles field.
     */
    public List<ArticleBean> getArticles() {
        return articles;
    }
}

/*
 * Wraps knowledge search results in a single data list read through getData.
 */
package com.lorsanex.android_fr.bean;

import java.util.List;

/**
 * 知识搜索结果 (VideoApi.searchKnowledge, read by VideoSearchPresenter)
 */
public class KnowModelListBean {
    private List<KnowListArticleBean> data;

    public List<KnowListArticleBean> getData() {
        return data;
    }
}

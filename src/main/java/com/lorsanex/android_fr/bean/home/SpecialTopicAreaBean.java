/*
 * Holds one area of the home page's topic feed: a list of articles, a leading article, a leading
 * special topic and an integer area type. Plain getters and setters expose these fields with no
 * validation or defaults, so unset references stay null and the type stays 0.
 */
package com.lorsanex.android_fr.bean.home;

import java.util.List;

/**
 * 首页最新资讯专辑area
 */
public class SpecialTopicAreaBean {
    private List<ArticleBean> articles;
    private ArticleBean firstArticle;
    private SpecialTopicBean firstSpecialTopic;
    private int topicAreaType;

    public List<ArticleBean> getArticles() {
        return articles;
    }

    public ArticleBean getFirstArticle() {
        return firstArticle;
    }

    public SpecialTopicBean getFirstSpecialTopic() {
        return firstSpecialTopic;
    }

    public int getTopicAreaType() {
        return topicAreaType;
    }

    public void setArticles(List<ArticleBean> articles) {
        this.articles = articles;
    }

    public void setFirstArticle(ArticleBean firstArticle) {
        this.firstArticle = firstArticle;
    }

    public void setFirstSpecialTopic(SpecialTopicBean firstSpecialTopic) {
        this.firstSpecialTopic = firstSpecialTopic;
    }

    public void setTopicAreaType(int topicAreaType) {
        this.topicAreaType = topicAreaType;
    }
}

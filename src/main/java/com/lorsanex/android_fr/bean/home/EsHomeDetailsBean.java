/*
 * Article detail response whose data is the same class as a list item, so details share its
 * getters and getItemType.
 */
package com.lorsanex.android_fr.bean.home;

/**
 * 文章详情 (/fr/1.0/article/detail)，字段同列表项
 */
public class EsHomeDetailsBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends EsHomeArticleBean.DataBean.ListBean {
    }
}

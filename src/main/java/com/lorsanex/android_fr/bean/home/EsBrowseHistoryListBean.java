/*
 * Browse-history response. code and msg appear only in toString, and each entry reuses the home
 * article list item, adding just a toString with its uuid, title and link flag.
 */
package com.lorsanex.android_fr.bean.home;

import java.util.List;

/**
 * 浏览记录列表 (fr/1.0/article/browse/list)
 */
public class EsBrowseHistoryListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EsBrowseHistoryListBean{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }

    public static class DataBean extends EsHomeArticleBean.DataBean.ListBean {
        @Override
        public String toString() {
            return "DataBean{uuid='" + getUuid() + "', title='" + getTitle() + "', isLink=" + isIsLink() + "}";
        }
    }
}

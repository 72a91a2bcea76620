package com.lorsanex.android_fr.bean;

import java.util.List;

/**
 * 付费直播评论列表 (VideoApi.loadComments, read by LivingPayPresenter)
 */
public class LiveDetailsCommentBean {
    private DataBean data;

    /**
     * Null unless the response carried data; the same holds for its list.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One comment; the app only hands the page on to its view.
         */
        public static class ListBean {
        }
    }
}

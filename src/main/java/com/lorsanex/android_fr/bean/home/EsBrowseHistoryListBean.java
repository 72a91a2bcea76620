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

    public static class DataBean {
        private String uuid;
        private String title;
        private String content;
        private boolean isLink;

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isIsLink() {
            return isLink;
        }

        @Override
        public String toString() {
            return "DataBean{uuid='" + uuid + "', title='" + title + "', isLink=" + isLink + "}";
        }
    }
}

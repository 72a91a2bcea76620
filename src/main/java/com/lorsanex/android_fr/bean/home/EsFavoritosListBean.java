package com.lorsanex.android_fr.bean.home;

import java.util.List;

/**
 * 收藏列表 (/fr/1.0/article/collect/list)
 */
public class EsFavoritosListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String uuid;
        private String title;
        private String content;
        private boolean isLink;
        /**
         * 编辑状态下显示选择框，只在界面上用
         */
        private boolean show;

        public int getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isLink() {
            return isLink;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}

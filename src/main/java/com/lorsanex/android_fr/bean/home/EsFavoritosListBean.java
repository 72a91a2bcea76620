/*
 * Favourites response. Each entry extends the home article list item with a UI-only show flag for
 * the edit-mode checkbox, and isLink is an alias of the inherited isIsLink. code and msg have no
 * getters.
 */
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

    public static class DataBean extends EsHomeArticleBean.DataBean.ListBean {
        /**
         * 编辑状态下显示选择框，只在界面上用
         */
        private boolean show;

        public boolean isLink() {
            return isIsLink();
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}

/*
 * Search response whose data carries the total result count (size) and the result list; code and
 * msg have no getters.
 */
package com.lorsanex.android_fr.bean.home;

import java.util.List;

/**
 * 搜索结果 (/fr/1.0/article/search)
 */
public class EsHomeSearchBean {
    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 结果总数
         */
        private int size;
        private List<ListBean> list;

        public int getSize() {
            return size;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends EsHomeArticleBean.DataBean.ListBean {
            /**
             * 搜索列表只有一种样式，同 HomeSearchItemProvider.viewType
             */
            @Override
            public int getItemType() {
                // Overrides the type and showType choice, so every search hit, a video included,
                // uses layout 4 instead of 3.
                return 4;
            }
        }
    }
}

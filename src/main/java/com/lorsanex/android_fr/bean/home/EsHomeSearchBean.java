package com.lorsanex.android_fr.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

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

        public static class ListBean implements MultiItemEntity {
            private String uuid;
            private String title;
            private String content;
            private boolean isLink;
            private long publishTime;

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

            public long getPublishTime() {
                return publishTime;
            }

            /**
             * 搜索列表只有一种样式，同 HomeSearchItemProvider.viewType
             */
            @Override
            public int getItemType() {
                return 4;
            }
        }
    }
}

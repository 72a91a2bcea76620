/*
 * Channel article-list response: code and msg carry the status, and data holds a header image (xi)
 * and the article list. Each ListBean implements MultiItemEntity, so a multi-type adapter picks
 * the row layout from getItemType. The detail, search, browse-history and favourites responses all
 * reuse ListBean as their item type.
 */
package com.lorsanex.android_fr.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页频道文章列表 (/fr/1.0/article/list)
 */
public class EsHomeArticleBean {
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

    public static class DataBean {
        /**
         * Header image with its cover and target url.
         */
        private XiBean xi;
        private List<ListBean> list;

        public XiBean getXi() {
            return xi;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 头图
         */
        public static class XiBean {
            private String cover;
            private String url;

            public String getCover() {
                return cover;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public String toString() {
                return "XiBean{cover='" + cover + "', url='" + url + "'}";
            }
        }

        /**
         * Shared article item: the responses that subclass it inherit every getter and the layout
         * choice in getItemType, and the search item overrides that choice.
         */
        public static class ListBean implements MultiItemEntity {
            private int id;
            private String uuid;
            private int type;
            private int showType;
            private String title;
            private String desc;
            private String cover;
            private String content;
            private boolean isLink;
            private String mediaUrl;
            private String duration;
            private String sourceName;
            private long publishTime;
            private String shareUrl;
            private boolean collectStatus;

            public int getId() {
                return id;
            }

            public String getUuid() {
                return uuid;
            }

            public int getType() {
                return type;
            }

            public int getShowType() {
                return showType;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getCover() {
                return cover;
            }

            public String getContent() {
                return content;
            }

            /**
             * Returns the isLink field; EsFavoritosListBean also exposes it as isLink().
             */
            public boolean isIsLink() {
                return isLink;
            }

            public String getMediaUrl() {
                return mediaUrl;
            }

            public String getDuration() {
                return duration;
            }

            public String getSourceName() {
                return sourceName;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public boolean isCollectStatus() {
                return collectStatus;
            }

            /**
             * The only field with a setter, so a row's favourite state can be changed in place
             * without reloading the list.
             */
            public void setCollectStatus(boolean collectStatus) {
                this.collectStatus = collectStatus;
            }

            /**
             * 列表样式：1 大图，2 纯文字 (showType 5)，3 视频 (type 2)，同 ArticleUtils.getTypeLabel
             */
            @Override
            public int getItemType() {
                // Type takes priority over showType. Type 2 with showType 5 gives 3, type 1 with
                // showType 5 gives 2, and type 1 with showType 0 gives 1. Every other combination
                // falls to 1.
                if (type == 2) {
                    return 3;
                }
                return showType == 5 ? 2 : 1;
            }
        }
    }
}

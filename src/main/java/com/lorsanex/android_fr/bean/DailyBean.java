/*
 * Plain data holders for a response made of a code, a message and a list of per-date groups, each
 * group holding its own list of article records. Nothing here computes or checks values: every
 * getter returns the stored field and every setter replaces it, so whatever fills these objects
 * decides what they contain. A caller walks getData(), then each group's getArticles(), to reach
 * article fields; getData() is null until set, while getArticles() starts as an empty list.
 */
package com.lorsanex.android_fr.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder; code defaults to 0 and msg and data to null until their setters run, so
 * callers must null-check getData() before iterating.
 */
public class DailyBean {

    private int code;
    private String msg;
    /**
     * Keeps the groups in whatever order they were set; this class does not sort or remove
     * duplicates.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    /**
     * Returns null when msg was never set, unlike EventBusMessage.getMsg, which turns null into an
     * empty string.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the given reference; later changes to the caller's list are seen here, and passing
     * null makes getData() return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group of articles. publishDate and week are free-form strings with no parsing or format
     * check, and publishDateTime is a separate value that nothing here derives from them.
     */
    public static class DataBean {

        private String publishDate;
        /**
         * Stored as int, so it cannot hold values above 2,147,483,647.
         */
        private int publishDateTime;
        private String week;
        /**
         * Starts as an empty ArrayList, so a new group gives an empty, iterable list instead of
         * null; only setArticles(null) brings null back.
         */
        private List<ArticlesBean> articles = new ArrayList<>();

        /**
         * Returns the live list, so a caller can add articles to it directly.
         */
        public List<ArticlesBean> getArticles() {
            return articles;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public int getPublishDateTime() {
            return publishDateTime;
        }

        public String getWeek() {
            return week;
        }

        /**
         * Replaces the starting empty list; passing null makes getArticles() return null, which
         * breaks callers that iterate without a check.
         */
        public void setArticles(List<ArticlesBean> articles) {
            this.articles = articles;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setPublishDateTime(int publishDateTime) {
            this.publishDateTime = publishDateTime;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        /**
         * One article record. Primitive fields read as 0 or false and reference fields as null
         * until their setters run, so a zero count and a value that was never set look the same.
         */
        public static class ArticlesBean {

            private String actualArticleUuid;
            /**
             * Fields typed Object have no fixed shape: their getters return whatever instance was
             * stored, so code using advertisement, channels, comment and the other Object fields
             * must test the runtime type, for example with instanceof, before casting.
             */
            private Object advertisement;
            private Object advertisementBottom;
            private Object advertisementFocus;
            private Object aiAudio;
            private int aiAudioStatus;
            private int articleNum;
            private String articleUuid;
            private int auditStatus;
            private String author;
            private String channelId;
            private String channelName;
            private Object channels;
            private Object comment;
            /**
             * commentNum, shareNum, zanNum, subscribeNum, pv and uv are plain ints that this class
             * never changes by itself; updating one takes a get, a change and a set, which is not
             * atomic across threads.
             */
            private int commentNum;
            private String content;
            private Object cornerMark;
            /**
             * cover, subCover and tingWenBgCover are Strings, while coverImageList and thumbCover1
             * are Object, so only the String ones can go straight to text or URL APIs.
             */
            private String cover;
            private Object coverImageList;
            private int curDateTime;
            private Object customTitle;
            private String desc;
            /**
             * duration and size are Strings, so any arithmetic on them needs parsing by the caller
             * first.
             */
            private String duration;
            private int energyArticleScores;
            private int faceLookNums;
            private int faceLookType;
            private Object fufeizhibo;
            private Object govPart;
            private int headBarMessageTotal;
            private Object homeTingWen;
            private Object homexinhua;
            /**
             * Several identifiers sit side by side: id as int; uuid, articleUuid,
             * actualArticleUuid and thirdUuid as String; parentArticleUuid as Object. Each is
             * stored on its own, and nothing here keeps them in step.
             */
            private int id;
            /**
             * The boolean fields carry the is prefix in the field name itself, so their getters
             * are named isIsX and their setters setIsX. JavaBeans rules map both to one property,
             * isX; for example, isIsVR and setIsVR share the property isVR.
             */
            private boolean isAdvertisement;
            private boolean isFuFei;
            private boolean isFuFeiWatch;
            private boolean isLink;
            private boolean isPutFaceLook;
            private boolean isSticked;
            private boolean isSubscribe;
            private boolean isVR;
            private boolean isZaned;
            private boolean isZhiShiColumn;
            /**
             * jumpType, type, showType, modelShowType and source are ints with no named constants
             * here, so their meaning is set by the code that reads them.
             */
            private int jumpType;
            private Object jumpUrl;
            private Object lat;
            private String liability;
            private int livePreviewTime;
            private Object lng;
            private Object logo;
            private int mainChannelId;
            /**
             * mediaUrl and shareUrl are Strings, while jumpUrl is Object and needs a type check
             * before it is used as text.
             */
            private String mediaUrl;
            private int modelShowType;
            private int modelSort;
            private int morNigNewsType;
            private Object parentArticleUuid;
            private Object priData;
            /**
             * publishTime is the only long field; curDateTime, updateTime, livePreviewTime and
             * zhengqingReplyTime are int and cannot hold values above 2,147,483,647.
             */
            private long publishTime;
            private int pv;
            private Object recArticles;
            private int shareNum;
            private String shareUrl;
            private int showStatus;
            private int showType;
            private String size;
            private int source;
            private String sourceName;
            private Object specialTopic;
            private Object specialTopicArea;
            private Object specialTopicList;
            private String subCover;
            private int subscribeNum;
            private String thirdUuid;
            private Object thumbCover1;
            private String tingWenBgCover;
            private Object tingwen;
            private String title;
            private int tranStatus;
            private int type;
            private int updateTime;
            private Object userId;
            private String uuid;
            private int uv;
            private Object version;
            private Object vote;
            private Object xinhua;
            private int zanNum;
            private int zhengqingReplyTime;

            /**
             * Getters from here on return the stored value unchanged; reference getters can return
             * null, and Object getters return whatever instance was set.
             */
            public String getActualArticleUuid() {
                return actualArticleUuid;
            }

            public Object getAdvertisement() {
                return advertisement;
            }

            public Object getAdvertisementBottom() {
                return advertisementBottom;
            }

            public Object getAdvertisementFocus() {
                return advertisementFocus;
            }

            public Object getAiAudio() {
                return aiAudio;
            }

            public int getAiAudioStatus() {
                return aiAudioStatus;
            }

            public int getArticleNum() {
                return articleNum;
            }

            public String getArticleUuid() {
                return articleUuid;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public String getAuthor() {
                return author;
            }

            public String getChannelId() {
                return channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public Object getChannels() {
                return channels;
            }

            public Object getComment() {
                return comment;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public String getContent() {
                return content;
            }

            public Object getCornerMark() {
                return cornerMark;
            }

            public String getCover() {
                return cover;
            }

            public Object getCoverImageList() {
                return coverImageList;
            }

            public int getCurDateTime() {
                return curDateTime;
            }

            public Object getCustomTitle() {
                return customTitle;
            }

            public String getDesc() {
                return desc;
            }

            public String getDuration() {
                return duration;
            }

            public int getEnergyArticleScores() {
                return energyArticleScores;
            }

            public int getFaceLookNums() {
                return faceLookNums;
            }

            public int getFaceLookType() {
                return faceLookType;
            }

            public Object getFufeizhibo() {
                return fufeizhibo;
            }

            public Object getGovPart() {
                return govPart;
            }

            public int getHeadBarMessageTotal() {
                return headBarMessageTotal;
            }

            public Object getHomeTingWen() {
                return homeTingWen;
            }

            public Object getHomexinhua() {
                return homexinhua;
            }

            public int getId() {
                return id;
            }

            public int getJumpType() {
                return jumpType;
            }

            public Object getJumpUrl() {
                return jumpUrl;
            }

            public Object getLat() {
                return lat;
            }

            public String getLiability() {
                return liability;
            }

            public int getLivePreviewTime() {
                return livePreviewTime;
            }

            public Object getLng() {
                return lng;
            }

            public Object getLogo() {
                return logo;
            }

            public int getMainChannelId() {
                return mainChannelId;
            }

            public String getMediaUrl() {
                return mediaUrl;
            }

            public int getModelShowType() {
                return modelShowType;
            }

            public int getModelSort() {
                return modelSort;
            }

            public int getMorNigNewsType() {
                return morNigNewsType;
            }

            public Object getParentArticleUuid() {
                return parentArticleUuid;
            }

            public Object getPriData() {
                return priData;
            }

            /**
             * Returns the full long; assigning the result to an int needs a cast, which keeps only
             * the low 32 bits.
             */
            public long getPublishTime() {
                return publishTime;
            }

            public int getPv() {
                return pv;
            }

            public Object getRecArticles() {
                return recArticles;
            }

            public int getShareNum() {
                return shareNum;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public int getShowStatus() {
                return showStatus;
            }

            public int getShowType() {
                return showType;
            }

            public String getSize() {
                return size;
            }

            public int getSource() {
                return source;
            }

            public String getSourceName() {
                return sourceName;
            }

            public Object getSpecialTopic() {
                return specialTopic;
            }

            public Object getSpecialTopicArea() {
                return specialTopicArea;
            }

            public Object getSpecialTopicList() {
                return specialTopicList;
            }

            public String getSubCover() {
                return subCover;
            }

            public int getSubscribeNum() {
                return subscribeNum;
            }

            public String getThirdUuid() {
                return thirdUuid;
            }

            public Object getThumbCover1() {
                return thumbCover1;
            }

            public String getTingWenBgCover() {
                return tingWenBgCover;
            }

            public Object getTingwen() {
                return tingwen;
            }

            public String getTitle() {
                return title;
            }

            public int getTranStatus() {
                return tranStatus;
            }

            public int getType() {
                return type;
            }

            public int getUpdateTime() {
                return updateTime;
            }

            public Object getUserId() {
                return userId;
            }

            public String getUuid() {
                return uuid;
            }

            public int getUv() {
                return uv;
            }

            public Object getVersion() {
                return version;
            }

            public Object getVote() {
                return vote;
            }

            public Object getXinhua() {
                return xinhua;
            }

            public int getZanNum() {
                return zanNum;
            }

            public int getZhengqingReplyTime() {
                return zhengqingReplyTime;
            }

            /**
             * The boolean getters return false until the matching setIsX runs.
             */
            public boolean isIsAdvertisement() {
                return isAdvertisement;
            }

            public boolean isIsFuFei() {
                return isFuFei;
            }

            public boolean isIsFuFeiWatch() {
                return isFuFeiWatch;
            }

            public boolean isIsLink() {
                return isLink;
            }

            public boolean isIsPutFaceLook() {
                return isPutFaceLook;
            }

            public boolean isIsSticked() {
                return isSticked;
            }

            public boolean isIsSubscribe() {
                return isSubscribe;
            }

            public boolean isIsVR() {
                return isVR;
            }

            public boolean isIsZaned() {
                return isZaned;
            }

            public boolean isIsZhiShiColumn() {
                return isZhiShiColumn;
            }

            /**
             * Setters store the argument without validation: negative counts, empty strings and
             * null are all kept, and the next getter call returns exactly what was passed.
             */
            public void setActualArticleUuid(String actualArticleUuid) {
                this.actualArticleUuid = actualArticleUuid;
            }

            public void setAdvertisement(Object advertisement) {
                this.advertisement = advertisement;
            }

            public void setAdvertisementBottom(Object advertisementBottom) {
                this.advertisementBottom = advertisementBottom;
            }

            public void setAdvertisementFocus(Object advertisementFocus) {
                this.advertisementFocus = advertisementFocus;
            }

            public void setAiAudio(Object aiAudio) {
                this.aiAudio = aiAudio;
            }

            public void setAiAudioStatus(int aiAudioStatus) {
                this.aiAudioStatus = aiAudioStatus;
            }

            public void setArticleNum(int articleNum) {
                this.articleNum = articleNum;
            }

            public void setArticleUuid(String articleUuid) {
                this.articleUuid = articleUuid;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public void setChannels(Object channels) {
                this.channels = channels;
            }

            public void setComment(Object comment) {
                this.comment = comment;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCornerMark(Object cornerMark) {
                this.cornerMark = cornerMark;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCoverImageList(Object coverImageList) {
                this.coverImageList = coverImageList;
            }

            public void setCurDateTime(int curDateTime) {
                this.curDateTime = curDateTime;
            }

            public void setCustomTitle(Object customTitle) {
                this.customTitle = customTitle;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setEnergyArticleScores(int energyArticleScores) {
                this.energyArticleScores = energyArticleScores;
            }

            public void setFaceLookNums(int faceLookNums) {
                this.faceLookNums = faceLookNums;
            }

            public void setFaceLookType(int faceLookType) {
                this.faceLookType = faceLookType;
            }

            public void setFufeizhibo(Object fufeizhibo) {
                this.fufeizhibo = fufeizhibo;
            }

            public void setGovPart(Object govPart) {
                this.govPart = govPart;
            }

            public void setHeadBarMessageTotal(int headBarMessageTotal) {
                this.headBarMessageTotal = headBarMessageTotal;
            }

            public void setHomeTingWen(Object homeTingWen) {
                this.homeTingWen = homeTingWen;
            }

            public void setHomexinhua(Object homexinhua) {
                this.homexinhua = homexinhua;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Pairs with isIsAdvertisement above as the single bean property isAdvertisement.
             */
            public void setIsAdvertisement(boolean isAdvertisement) {
                this.isAdvertisement = isAdvertisement;
            }

            public void setIsFuFei(boolean isFuFei) {
                this.isFuFei = isFuFei;
            }

            public void setIsFuFeiWatch(boolean isFuFeiWatch) {
                this.isFuFeiWatch = isFuFeiWatch;
            }

            public void setIsLink(boolean isLink) {
                this.isLink = isLink;
            }

            public void setIsPutFaceLook(boolean isPutFaceLook) {
                this.isPutFaceLook = isPutFaceLook;
            }

            public void setIsSticked(boolean isSticked) {
                this.isSticked = isSticked;
            }

            public void setIsSubscribe(boolean isSubscribe) {
                this.isSubscribe = isSubscribe;
            }

            public void setIsVR(boolean isVR) {
                this.isVR = isVR;
            }

            public void setIsZaned(boolean isZaned) {
                this.isZaned = isZaned;
            }

            public void setIsZhiShiColumn(boolean isZhiShiColumn) {
                this.isZhiShiColumn = isZhiShiColumn;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public void setJumpUrl(Object jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setLat(Object lat) {
                this.lat = lat;
            }

            public void setLiability(String liability) {
                this.liability = liability;
            }

            public void setLivePreviewTime(int livePreviewTime) {
                this.livePreviewTime = livePreviewTime;
            }

            public void setLng(Object lng) {
                this.lng = lng;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }

            public void setMainChannelId(int mainChannelId) {
                this.mainChannelId = mainChannelId;
            }

            public void setMediaUrl(String mediaUrl) {
                this.mediaUrl = mediaUrl;
            }

            public void setModelShowType(int modelShowType) {
                this.modelShowType = modelShowType;
            }

            public void setModelSort(int modelSort) {
                this.modelSort = modelSort;
            }

            public void setMorNigNewsType(int morNigNewsType) {
                this.morNigNewsType = morNigNewsType;
            }

            public void setParentArticleUuid(Object parentArticleUuid) {
                this.parentArticleUuid = parentArticleUuid;
            }

            public void setPriData(Object priData) {
                this.priData = priData;
            }

            /**
             * Takes a long; passing an int widens it without loss.
             */
            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }

            public void setPv(int pv) {
                this.pv = pv;
            }

            public void setRecArticles(Object recArticles) {
                this.recArticles = recArticles;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public void setShowStatus(int showStatus) {
                this.showStatus = showStatus;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public void setSpecialTopic(Object specialTopic) {
                this.specialTopic = specialTopic;
            }

            public void setSpecialTopicArea(Object specialTopicArea) {
                this.specialTopicArea = specialTopicArea;
            }

            public void setSpecialTopicList(Object specialTopicList) {
                this.specialTopicList = specialTopicList;
            }

            public void setSubCover(String subCover) {
                this.subCover = subCover;
            }

            public void setSubscribeNum(int subscribeNum) {
                this.subscribeNum = subscribeNum;
            }

            public void setThirdUuid(String thirdUuid) {
                this.thirdUuid = thirdUuid;
            }

            public void setThumbCover1(Object thumbCover1) {
                this.thumbCover1 = thumbCover1;
            }

            public void setTingWenBgCover(String tingWenBgCover) {
                this.tingWenBgCover = tingWenBgCover;
            }

            public void setTingwen(Object tingwen) {
                this.tingwen = tingwen;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTranStatus(int tranStatus) {
                this.tranStatus = tranStatus;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Takes an int, so a long value must be cast down by the caller, and anything above
             * 2,147,483,647 loses its high bits.
             */
            public void setUpdateTime(int updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setUv(int uv) {
                this.uv = uv;
            }

            public void setVersion(Object version) {
                this.version = version;
            }

            public void setVote(Object vote) {
                this.vote = vote;
            }

            public void setXinhua(Object xinhua) {
                this.xinhua = xinhua;
            }

            /**
             * Replaces the count outright; to add one, a caller passes getZanNum() + 1.
             */
            public void setZanNum(int zanNum) {
                this.zanNum = zanNum;
            }

            /**
             * ArticlesBean defines no equals, hashCode or toString, so two records with equal
             * fields are unequal under equals and print in the default Object form.
             */
            public void setZhengqingReplyTime(int zhengqingReplyTime) {
                this.zhengqingReplyTime = zhengqingReplyTime;
            }
        }
    }
}

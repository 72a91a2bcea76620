/*
 * Mutable data holder for one article or one list section, filled field by field through setters.
 * It answers three interfaces from the same fields. getItemType hands the bean to HomeStyleEnum to
 * pick a view type. The JumpData methods forward type, articleUuid, the link flag and the jump
 * fields, and the PlayStatusHolder methods read and write playStatus. Several fields hold further
 * ArticleBean lists or single beans, so one instance can carry nested items, and none of the
 * setters validate input.
 */
package com.lorsanex.android_fr.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorsanex.android_fr.articlejump.JumpData;
import com.lorsanex.android_fr.articlejump.PlayStatusHolder;
import com.lorsanex.android_fr.ui.home.HomeStyleEnum;
import com.lorsanex.android_fr.utils.LogUtils2;

import java.util.List;

/**
 * 文章列表Entity
 */
public class ArticleBean implements MultiItemEntity, JumpData, PlayStatusHolder {

    /**
     * The plain strings and ints here are stored and returned as given; their getters return null
     * or 0 until a setter fills them.
     */
    private String customTitle;

    private String priData;

    private int morNigNewsType;

    public String getCustomTitle() {
        return customTitle;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public String getPriData() {
        return priData;
    }

    public void setPriData(String priData) {
        this.priData = priData;
    }

    public int getMorNigNewsType() {
        return morNigNewsType;
    }

    public void setMorNigNewsType(int morNigNewsType) {
        this.morNigNewsType = morNigNewsType;
    }

    /**
     * actualArticleUuid is a separate field from articleUuid. jumpId reads articleUuid, not this
     * one, so setting only this value does not change the jump target.
     */
    public String getActualArticleUuid() {
        return actualArticleUuid;
    }

    public void setActualArticleUuid(String actualArticleUuid) {
        this.actualArticleUuid = actualArticleUuid;
    }

    private String actualArticleUuid;
    private Boolean isLink;

    /**
     * Maps null to false like getAdvertisement and getCarousel; the field itself stays null.
     */
    public Boolean getLink() {
        return isLink == null ? false : isLink;
    }

    public void setLink(Boolean link) {
        isLink = link;
    }

    /**
     * Returns isFuFei unchanged. It starts as false, but setFuFei(null) leaves null here, and
     * unboxing that into a boolean throws NullPointerException.
     */
    public Boolean getFuFei() {
        return isFuFei;
    }

    public void setFuFei(Boolean fuFei) {
        isFuFei = fuFei;
    }

    private Boolean isFuFei = false;


    public int getSubscribeNum() {
        return subscribeNum;
    }

    /**
     * subscribeNum is an int with no lower bound, so a negative value is stored as given.
     */
    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    private int subscribeNum;


    /**
     * Returns the stored list reference itself, not a copy, so callers that add or remove items
     * change this bean's list. The same holds for every List getter in this class.
     */
    public List<HomeFufeiBean> getFufeizhibo() {
        return fufeizhibo;
    }

    public void setFufeizhibo(List<HomeFufeiBean> fufeizhibo) {
        this.fufeizhibo = fufeizhibo;
    }

    public SpecialTopicAreaBean getSpecialTopicArea() {
        return specialTopicArea;
    }

    public void setSpecialTopicArea(SpecialTopicAreaBean specialTopicArea) {
        this.specialTopicArea = specialTopicArea;
    }

    public List<HomeXinhuaBean> getHomexinhua() {
        return homexinhua;
    }

    public void setHomexinhua(List<HomeXinhuaBean> homexinhua) {
        this.homexinhua = homexinhua;
    }

    public XinHuaBean getXinhua() {
        return xinhua;
    }

    public void setXinhua(XinHuaBean xinhua) {
        this.xinhua = xinhua;
    }

    /**
     * Holds ChannelBean items, and each of them carries its own channelDetails list of
     * ArticleBean, giving two levels of nesting.
     */
    public List<ChannelBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }


    public HomeTingWenAreaBean getHomeTingWen() {
        return homeTingWen;
    }

    public void setHomeTingWen(HomeTingWenAreaBean homeTingWen) {
        this.homeTingWen = homeTingWen;
    }

    /**
     * tingwen nests further ArticleBean items, and each nested item answers getItemType from its
     * own data, not from this parent's.
     */
    public List<ArticleBean> getTingwen() {
        return tingwen;
    }

    public void setTingwen(List<ArticleBean> tingwen) {
        this.tingwen = tingwen;
    }

    public String getTingWenBgCover() {
        return tingWenBgCover;
    }

    public void setTingWenBgCover(String tingWenBgCover) {
        this.tingWenBgCover = tingWenBgCover;
    }

    /**
     * Returns isZhiShiColumn as stored. The field has no initializer, so this is null until
     * setZhiShiColumn runs, and unboxing it would then throw.
     */
    public Boolean getZhiShiColumn() {
        return isZhiShiColumn;
    }

    public void setZhiShiColumn(Boolean zhiShiColumn) {
        isZhiShiColumn = zhiShiColumn;
    }

    private HomeTingWenAreaBean homeTingWen;
    private List<ArticleBean> tingwen;
    private String tingWenBgCover;
    private Boolean isZhiShiColumn;

    /**
     * advertisementBottom is a whole ArticleBean, separate from the advertisement field that
     * getTitltAd reads.
     */
    public ArticleBean getAdvertisementBottom() {
        return advertisementBottom;
    }

    public void setAdvertisementBottom(ArticleBean advertisementBottom) {
        this.advertisementBottom = advertisementBottom;
    }

    private ArticleBean advertisementBottom;
    private SpecialTopicBean specialTopic;
    private List<ArticleBean> specialTopicList;
    /**
     * advertisement is written by both setAdvertisement(ArticleBean) and setTitleAd and read only
     * by getTitltAd, so the two setters overwrite each other.
     */
    private ArticleBean advertisement;
    private List<ArticleBean> advertisementFocus;
    private Boolean isAdvertisement;

    /**
     * Despite its name this returns the Boolean flag, not the advertisement bean, and maps null to
     * false; the bean itself is read with getTitltAd.
     */
    public Boolean getAdvertisement() {
        return isAdvertisement == null ? false : isAdvertisement;
    }
    /**
     * Calling setAdvertisement with a bare null literal does not compile, because neither this
     * overload nor the ArticleBean one is more specific; cast the argument to pick one.
     */
    public void setAdvertisement(Boolean advertisement) {
        isAdvertisement = advertisement;
    }

    /**
     * This overload stores the advertisement bean rather than the flag, and the compiler picks it
     * by the argument's static type.
     */
    public void setAdvertisement(ArticleBean advertisement) {
        this.advertisement = advertisement;
    }


    /**
     * getTitltAd and setTitleAd are the paired accessors for the advertisement bean, even though
     * their spellings differ.
     */
    public ArticleBean getTitltAd() {
        return advertisement;
    }
    public void setTitleAd(ArticleBean advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * Returns isPutFaceLook as stored, which is null until it is set, so it needs a null check
     * before unboxing.
     */
    public Boolean getPutFaceLook() {
        return isPutFaceLook;
    }

    public void setPutFaceLook(Boolean putFaceLook) {
        isPutFaceLook = putFaceLook;
    }

    private Boolean isPutFaceLook;


    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    private int showStatus;

    /**
     * jumpType and jumpUrl are returned unchanged by jumpType() and jumpUrl(), with no defaults
     * beyond 0 and null.
     */
    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    private int jumpType;
    private String jumpUrl;

    /**
     * Like getLink, this maps null to false. The field starts as false anyway, so null only
     * appears after setVideoTags(null).
     */
    public Boolean getVideoTags() {
        return videoTags == null ? false : videoTags;
    }
    public void setVideoTags(Boolean videoTags) {
        this.videoTags = videoTags;
    }



    private Boolean videoTags = false;


    /**
     * Uses the same null-to-false mapping as getVideoTags, and isCarousel also starts as false.
     */
    public Boolean getCarousel() {
        return isCarousel == null ? false : isCarousel;
    }
    public void setCarousel(Boolean carousel) {
        isCarousel = carousel;
    }

    private Boolean isCarousel = false;

    public List<ArticleBean> getAdvertisementFocus() {
        return advertisementFocus;
    }
    public void setAdvertisementFocus(List<ArticleBean> advertisementFocus) {
        this.advertisementFocus = advertisementFocus;
    }

    /**
     * mediaUrl is declared with the identity fields further down the class.
     */
    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getThumbCover1() {
        return thumbCover1;
    }

    public void setThumbCover1(String thumbCover1) {
        this.thumbCover1 = thumbCover1;
    }

    private String thumbCover1;

    public String getLiability() {
        return liability;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    private String liability;

    public List<ArticleBean> getSpecialTopicList() {
        return specialTopicList;
    }

    public void setSpecialTopicList(List<ArticleBean> specialTopicList) {
        this.specialTopicList = specialTopicList;
    }

    public SpecialTopicBean getSpecialTopic() {
        return specialTopic;
    }

    public void setSpecialTopic(SpecialTopicBean specialTopic) {
        this.specialTopic = specialTopic;
    }

    /**
     * curDateTime is a long that is kept and returned unchanged; this bean does no time
     * conversion.
     */
    public long getCurDateTime() {
        return curDateTime;
    }

    public void setCurDateTime(long curDateTime) {
        this.curDateTime = curDateTime;
    }

    private long curDateTime;
    private List<HomeCommentBean> comment;

    public List<HomeCommentBean> getComment() {
        return comment;
    }

    public void setComment(List<HomeCommentBean> comment) {
        this.comment = comment;
    }


    public String getAiAudio() {
        return aiAudio;
    }

    public void setAiAudio(String aiAudio) {
        this.aiAudio = aiAudio;
    }

    /**
     * aiAudioStatus and tranStatus are plain ints with no range check, and an unset bean reports 0
     * for both.
     */
    public int getAiAudioStatus() {
        return aiAudioStatus;
    }

    public void setAiAudioStatus(int aiAudioStatus) {
        this.aiAudioStatus = aiAudioStatus;
    }

    private String aiAudio;
    private int aiAudioStatus;

    private int tranStatus;

    public int getTranStatus() {
        return tranStatus;
    }

    public void setTranStatus(int tranStatus) {
        this.tranStatus = tranStatus;
    }

    private String cornerMark;

    public String getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(String cornerMark) {
        this.cornerMark = cornerMark;
    }

    /**
     * coverImageList is null until it is set. No getter here substitutes an empty list, so callers
     * that iterate it must check for null first.
     */
    private List<CoverListImageBean> coverImageList;

    public List<CoverListImageBean> getCoverImageList() {
        return coverImageList;
    }

    public void setCoverImageList(List<CoverListImageBean> coverImageList) {
        this.coverImageList = coverImageList;
    }

    public String getThirdUuid() {
        return thirdUuid;
    }

    public void setThirdUuid(String thirdUuid) {
        this.thirdUuid = thirdUuid;
    }

    private String thirdUuid;

    public GovPartBean getGovPart() {
        return govPart;
    }


    public void setGovPart(GovPartBean govPart) {
        this.govPart = govPart;
    }

    private GovPartBean govPart;

    /**
     * Returns isSubscribe as stored. It has no initializer, so it is null on a fresh bean, unlike
     * the flags read through null-mapping getters.
     */
    public Boolean getSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(Boolean subscribe) {
        isSubscribe = subscribe;

    }

    private Boolean isSubscribe;

    public int getFaceLookNums() {
        return faceLookNums;
    }

    public void setFaceLookNums(int faceLookNums) {
        this.faceLookNums = faceLookNums;
    }

    private int faceLookNums;

    public int getFaceLookType() {
        return faceLookType;
    }

    public void setFaceLookType(int faceLookType) {
        this.faceLookType = faceLookType;
    }

    private int faceLookType;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    private String author;

    public String getParentArticleUuid() {
        return parentArticleUuid;
    }

    public void setParentArticleUuid(String parentArticleUuid) {
        this.parentArticleUuid = parentArticleUuid;
    }

    public int getHeadBarMessageTotal() {
        return headBarMessageTotal;
    }

    public void setHeadBarMessageTotal(int headBarMessageTotal) {
        this.headBarMessageTotal = headBarMessageTotal;
    }

    private int headBarMessageTotal;
    private String parentArticleUuid;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    private int auditStatus;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    private String desc;

    public int getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    private int articleNum;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    private int source;

    /**
     * isZaned has no initializer, so this returns null until setZaned runs.
     */
    public Boolean getZaned() {
        return isZaned;
    }

    public void setZaned(Boolean zaned) {
        isZaned = zaned;
    }

    private Boolean isZaned;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    private String position;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    private String duration;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    private String channelName;


    /**
     * Returns isVR unmapped, so a fresh bean gives null here.
     */
    public Boolean getVR() {
        return isVR;
    }

    public void setVR(Boolean VR) {
        isVR = VR;
    }

    private Boolean isVR;



    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    private String cover;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

    public List<ArticleBean> getRecArticles() {
        return recArticles;
    }

    public void setRecArticles(List<ArticleBean> recArticles) {
        this.recArticles = recArticles;
    }

    private List<ArticleBean> recArticles;

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    private int shareNum;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * The int and long fields below default to 0 and the reference fields to null. The exception
     * is uuid, which starts as an empty string, so getUuid returns non-null until setUuid(null) is
     * called.
     */
    private int id;
    private String articleUuid;
    private int type;
    private String title;
    private String mediaUrl;
    private int mainChannelId;
    private String channelId;
    /**
     * showType is public, so code can assign it directly without setShowType; either route changes
     * the value that getItemType logs.
     */
    public int showType;
    private int uv;
    private long publishTime;
    private long updateTime;
    private String shareUrl;
    private String sourceName;
    private int commentNum;
    private String uuid = "";
    private String logo;
    private String size;
    private XinHuaBean xinhua;
    private List<ChannelBean> channels;

    private List<HomeXinhuaBean> homexinhua;


    private List<HomeFufeiBean> fufeizhibo;


    private SpecialTopicAreaBean specialTopicArea;

    private String lat;
    private String lng;
    private long livePreviewTime;
    private long pv;
    private String userId;
    private String version;
    private int zanNum;

    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getSize() {
        return size;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public String getSourceName() {
        return sourceName;
    }
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
    public String getArticleUuid() {
        return articleUuid;
    }
    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    private VoteBean vote;


    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public long getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    /**
     * type feeds three places: getItemType's log line, the JumpData type() method and
     * KnowListArticleBean's check for 2.
     */
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    /**
     * mainChannelId is an int while channelId is a String; the two are stored separately and never
     * compared here.
     */
    public int getMainChannelId() {
        return mainChannelId;
    }
    public void setMainChannelId(int mainChannelId) {
        this.mainChannelId = mainChannelId;
    }
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public VoteBean getVote() {
        return vote;
    }

    public void setVote(VoteBean vote) {
        this.vote = vote;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public long getLivePreviewTime() {
        return livePreviewTime;
    }

    public void setLivePreviewTime(long livePreviewTime) {
        this.livePreviewTime = livePreviewTime;
    }

    public long getPv() {
        return pv;
    }

    public void setPv(long pv) {
        this.pv = pv;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * zanNum is a plain counter and isZaned a separate flag, so setting one does not update the
     * other.
     */
    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }


    /**
     * Calls only Object's constructor, so every field keeps its declared initializer, such as
     * playStatus 2, isFuFei false and uuid as an empty string.
     */
    public ArticleBean() {
        super();
    }

    /**
     * Writes a debug log of type and showType on each call. It then asks
     * HomeStyleEnum.styleAccordingToData for a style built from this bean's data and returns that
     * style's type number. KnowListArticleBean, ShujuDetailsArticleBean and HomeSearchArticleBean
     * replace this rule with their own.
     */
    @Override
    public int getItemType() {
        LogUtils2.logDebug("articleBean", "getType" + getType() + "getShowType" + getShowType());
        return HomeStyleEnum.styleAccordingToData(this).getType();
    }
    /**
     * JumpData's view of the article type, which returns the same int as getType.
     */
    @Override
    public int type() {
        return getType();
    }
    /**
     * The jump target id is articleUuid, so setting uuid or actualArticleUuid alone leaves it
     * unchanged, and a bean without articleUuid gives null.
     */
    @Override
    public String jumpId() {
        return getArticleUuid();
    }
    @Override
    public boolean jumpLink() {
        // getLink maps an absent isLink to false, so unboxing here is safe.
        return getLink();
    }
    /**
     * Forwards jumpType, which is 0 on a bean where it was never set.
     */
    @Override
    public int jumpType() {
        return getJumpType();
    }
    /**
     * Forwards jumpUrl as stored, which may be null.
     */
    @Override
    public String jumpUrl() {
        return getJumpUrl();
    }



    //region 播放状态
    private int playStatus = 2;

    /**
     * Returns the last value given to setPlayStatus, or 2 on a fresh instance.
     */
    @Override
    public int getPlayStatus() {
        return playStatus;
    }

    /**
     * Stores any int without a range check; nothing else in this class reads playStatus besides
     * getPlayStatus.
     */
    @Override
    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
    //endregion

}

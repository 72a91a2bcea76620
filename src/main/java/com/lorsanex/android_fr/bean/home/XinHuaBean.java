/*
 * Describes one subscribable account entry: its name, identifier, cover and background cover,
 * description, article and subscriber counts, and a subscription flag, all held in plain getter
 * and setter fields.
 */
package com.lorsanex.android_fr.bean.home;

/**
 * @description 新华号列表项
 */

public class XinHuaBean {
    private int articleNum;
    private String xinHuaName;
    private String xinHuaUuid;
    private String xinhuaBgCover;
    private String xinhuaCover;
    private String xinhuaDesc;
    /**
     * A plain int with no range check; it stays 0 until set, and no code here ties it to
     * isSubscribe.
     */
    private int subscribeNum;
    /**
     * Starts as false rather than null, so getSubscribe() returns false until it is set; because
     * the field is boxed, setSubscribe(null) can still make it null.
     */
    private Boolean isSubscribe = false;

    public int getArticleNum() {
        return articleNum;
    }

    public Boolean getSubscribe() {
        return isSubscribe;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public String getXinHuaName() {
        return xinHuaName;
    }

    public String getXinHuaUuid() {
        return xinHuaUuid;
    }

    public String getXinhuaBgCover() {
        return xinhuaBgCover;
    }

    public String getXinhuaCover() {
        return xinhuaCover;
    }

    public String getXinhuaDesc() {
        return xinhuaDesc;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public void setSubscribe(Boolean subscribe) {
        isSubscribe = subscribe;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setXinHuaName(String xinHuaName) {
        this.xinHuaName = xinHuaName;
    }

    public void setXinHuaUuid(String xinHuaUuid) {
        this.xinHuaUuid = xinHuaUuid;
    }

    public void setXinhuaBgCover(String xinhuaBgCover) {
        this.xinhuaBgCover = xinhuaBgCover;
    }

    public void setXinhuaCover(String xinhuaCover) {
        this.xinhuaCover = xinhuaCover;
    }

    public void setXinhuaDesc(String xinhuaDesc) {
        this.xinhuaDesc = xinhuaDesc;
    }
}

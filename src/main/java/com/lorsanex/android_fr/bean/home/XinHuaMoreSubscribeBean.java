/*
 * Groups a list of XinHuaBean entries with a list of XinHuaTag values and one tag string; none of
 * these is validated, and each is null until set.
 */
package com.lorsanex.android_fr.bean.home;

import java.util.List;

/**
 * @description 新华号所有的标签和对应的标签数据
 */

public class XinHuaMoreSubscribeBean {
    private List<XinHuaBean> xinhuaList;
    private List<XinHuaTag> tagList;
    /**
     * Held apart from tagList; nothing here checks that this value appears in that list.
     */
    private String tag;

    public String getTag() {
        return tag;
    }

    public List<XinHuaTag> getTagList() {
        return tagList;
    }

    public List<XinHuaBean> getXinhuaList() {
        return xinhuaList;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagList(List<XinHuaTag> tagList) {
        this.tagList = tagList;
    }

    public void setXinhuaList(List<XinHuaBean> xinhuaList) {
        this.xinhuaList = xinhuaList;
    }
}

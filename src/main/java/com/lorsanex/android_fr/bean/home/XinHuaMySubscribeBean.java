/*
 * Wraps a single list of XinHuaBean entries behind a getter and setter; the list is null until
 * set.
 */
package com.lorsanex.android_fr.bean.home;

import java.util.List;

/**
 * @description 我订阅的新华号集合
 */

public class XinHuaMySubscribeBean {
    private List<XinHuaBean> xinhuaList;

    public List<XinHuaBean> getXinhuaList() {
        return xinhuaList;
    }

    public void setXinhuaList(List<XinHuaBean> xinhuaList) {
        this.xinhuaList = xinhuaList;
    }
}

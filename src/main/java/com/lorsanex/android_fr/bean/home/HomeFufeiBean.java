package com.lorsanex.android_fr.bean.home;

/**
 * 付费专区（列表数据，仅作为字段类型）
 */
public class HomeFufeiBean {
}

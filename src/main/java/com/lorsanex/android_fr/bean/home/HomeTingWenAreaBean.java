package com.lorsanex.android_fr.bean.home;

/**
 * 听闻专区（列表数据，仅作为字段类型）
 */
public class HomeTingWenAreaBean {
}

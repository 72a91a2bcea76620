package com.lorsanex.android_fr.bean.home;

/**
 * 专题（列表数据，仅作为字段类型）
 */
public class SpecialTopicBean {
}

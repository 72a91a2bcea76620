package com.lorsanex.android_fr.bean.home;

/**
 * 政情职能部门（列表数据，仅作为字段类型）
 */
public class GovPartBean {
}

package com.lorsanex.android_fr.bean.home;

/**
 * 投票选项（列表数据，仅作为字段类型）
 */
public class VoteOptionBean {
}

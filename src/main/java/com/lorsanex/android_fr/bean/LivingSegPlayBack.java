package com.lorsanex.android_fr.bean;

/**
 * 直播回放片段 (an entry of LivingPayDetail.segPlayBacks and of its lecturer's media); the app
 * only keeps these in LivingPayPresenter's lists.
 */
public class LivingSegPlayBack {
}

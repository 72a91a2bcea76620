package com.lorsanex.android_fr.bean;

/**
 * 修改播放状态的消息
 */
public class HeardPlayStatusMessage {
}

/*
 * Article-lookup data read through JumpData. jumpId returns articleUuid, jumpLink returns isLink
 * and jumpUrl returns jumpUrl. getType and type() both return the same type field.
 */
package com.lorsanex.android_fr.bean;

import com.lorsanex.android_fr.articlejump.JumpData;

/**
 * 稿件 uuid 跳转 (/1.0/article/detail2 的 data)
 */
public class ArtIdJumpBean implements JumpData {
    private int type;
    private int jumpType;
    private boolean isLink;
    private String articleUuid;
    private String jumpUrl;

    public int getType() {
        return type;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public int jumpType() {
        return jumpType;
    }

    @Override
    public boolean jumpLink() {
        return isLink;
    }

    @Override
    public String jumpId() {
        return articleUuid;
    }

    @Override
    public String jumpUrl() {
        return jumpUrl;
    }
}

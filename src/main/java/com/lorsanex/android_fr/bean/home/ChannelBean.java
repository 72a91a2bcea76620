/*
 * ChannelEntity subtype that adds a list of ArticleBean items and an int move, both stored and
 * returned as given.
 */
package com.lorsanex.android_fr.bean.home;

import com.jalviren.gen.entity.ChannelEntity;

import java.util.List;

/**
 * 频道栏Entity
 */
public class ChannelBean extends ChannelEntity {
    /**
     * 频道下的文章列表
     */
    private List<ArticleBean> channelDetails;

    private int move;

    /**
     * Returns the list itself, so edits by callers change this channel's list.
     */
    public List<ArticleBean> getChannelDetails() {
        return channelDetails;
    }

    public void setChannelDetails(List<ArticleBean> channelDetails) {
        this.channelDetails = channelDetails;
    }

    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }


}

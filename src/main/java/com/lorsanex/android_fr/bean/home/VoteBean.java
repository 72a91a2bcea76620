/*
 * Carries one home-page vote for a multi-type list adapter: its identifiers, title, cover, level,
 * type and link type, whether the user has voted, and its options, all read and written through
 * plain accessors.
 */
package com.lorsanex.android_fr.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @description 首页投票数据模型
 */

public class VoteBean implements MultiItemEntity {
    private String articleUuid;
    private int linkType;
    private String voteCover;
    private String voteTitle;
    private String voteUuid;
    private int voteLevel;
    private int voteType;
    /**
     * Boxed, so it is null until set; unboxing getVoted() into a boolean while it is null throws a
     * NullPointerException.
     */
    private Boolean isVoted;
    private List<VoteOptionBean> voteOption;

    public VoteBean() {
    }

    /**
     * Returns 0 for every vote, so a mixed adapter list puts all votes under one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getArticleUuid() {
        return articleUuid;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getVoteCover() {
        return voteCover;
    }

    public int getVoteLevel() {
        return voteLevel;
    }

    public List<VoteOptionBean> getVoteOption() {
        return voteOption;
    }

    public String getVoteTitle() {
        return voteTitle;
    }

    public int getVoteType() {
        return voteType;
    }

    public String getVoteUuid() {
        return voteUuid;
    }

    public Boolean getVoted() {
        return isVoted;
    }

    public void setArticleUuid(String articleUuid) {
        this.articleUuid = articleUuid;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setVoteCover(String voteCover) {
        this.voteCover = voteCover;
    }

    public void setVoteLevel(int voteLevel) {
        this.voteLevel = voteLevel;
    }

    public void setVoteOption(List<VoteOptionBean> voteOption) {
        this.voteOption = voteOption;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    public void setVoteType(int voteType) {
        this.voteType = voteType;
    }

    public void setVoteUuid(String voteUuid) {
        this.voteUuid = voteUuid;
    }

    /**
     * The accessors drop the is prefix, so they read as getVoted/setVoted while the field keeps
     * the name isVoted.
     */
    public void setVoted(Boolean voted) {
        isVoted = voted;
    }

}

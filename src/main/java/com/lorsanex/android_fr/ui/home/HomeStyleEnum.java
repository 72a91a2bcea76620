/*
 * Lists the home feed layouts, each with a numeric code, and picks one for an article from its
 * type, showType, advertisement flag and vote state. styleAccordingToData checks the type in a
 * fixed order and falls back to LeftTextRightImg, logging any article it cannot match. searchStyle
 * picks a layout for search results from showType alone.
 */
package com.lorsanex.android_fr.ui.home;

import com.lorsanex.android_fr.bean.home.ArticleBean;
import com.lorsanex.android_fr.bean.home.HomeSearchArticleBean;
import com.lorsanex.android_fr.utils.LogUtils2;

public enum HomeStyleEnum {
    Carousl(1, "轮播"),

    LeftTextRightImg(2, "左文右图"),

    LargePic(4, "大图，直播"),

    NineAndFive(6, "早九晚五"),

    SixImg(7, "六图"),

    ThreeImg(8, "三图"),

    XinHua(9, "新华号"),

    Video(10, "视频"),

    FocusGroup(21, "专题组"),

    SpecialTopic(22, "专题专区"),

    HealthyDecodingg(43, "健康解码"),

    PlainText(44, "纯文字稿件"),

    Change(45, "政情"),

    /**
     * 左文右图广告
     */
    LeftTextRightImgAD(101, "左文右图广告"),

    /**
     * banner广告
     */
    BannerAd(102, "banner广告"),

    /**
     * 大图广告
     */
    LargePicAd(103, "大图广告"),

    /**
     * 视频广告
     */
    VideoAd(104, "视频广告"),

    // 投票
    VoteTwoCheckOne(201, "投票二选一"),

    VoteMoreCheckMore(202, "投票多选"),

    VoteCheckOneOk(203, "投票二选一完成"),

    VoteCheckMoreOk(204, "投票多选完成"),

    JianDuLine(304, "荐读智能推荐分割线");

    /**
     * showType 5 gives PlainText. Both 1 and any other value give LeftTextRightImg.
     */
    public static HomeStyleEnum searchStyle(HomeSearchArticleBean bean) {

        int showType = bean.showType;

        if (showType == 5) {
            return HomeStyleEnum.PlainText;
        } else if (showType == 1) {
            return HomeStyleEnum.LeftTextRightImg;
        } else {
            return HomeStyleEnum.LeftTextRightImg;
        }
    }

    public static HomeStyleEnum styleAccordingToData(ArticleBean articleBean) {

        // Logs type and showType on every call, before any matching.
        LogUtils2.logError(
                "articleBean+HomeStyleEnum", "getType"
                        + articleBean.getType()
                        + "getShowType"
                        + articleBean.getShowType()
        );

        // For these five types showType picks the layout, and for showType 1 and 2 the
        // advertisement flag picks the ad variant. For example, type 1, showType 2 with
        // advertisement true gives LargePicAd. A showType outside 1 to 6 leaves this block, and
        // since no later check matches these types, the method ends at the default.
        if (articleBean.getType() == 1
                || articleBean.getType() == 41
                || articleBean.getType() == 46
                || articleBean.getType() == 5
                || articleBean.getType() == 10) {
            if (articleBean.showType == 1 && !articleBean.getAdvertisement()) {
                return LeftTextRightImg;
            } else if (articleBean.showType == 1 && articleBean.getAdvertisement()) {
                return LeftTextRightImgAD;
            } else if (articleBean.showType == 2 && !articleBean.getAdvertisement()) {
                return LargePic;
            } else if (articleBean.showType == 2 && articleBean.getAdvertisement()) {
                return LargePicAd;
            } else if (articleBean.showType == 3) {
                return ThreeImg;
            } else if (articleBean.showType == 4) {
                return BannerAd;
            } else if (articleBean.showType == 5) {
                return PlainText;
            } else if (articleBean.showType == 6) {
                return SixImg;
            }
        }
        // Type 2 is the only video type split by the advertisement flag.
        if (articleBean.getType() == 2 && !articleBean.getAdvertisement()) {
            return Video;
        } else if (articleBean.getType() == 2 && articleBean.getAdvertisement()) {
            return VideoAd;
        }
        // Types 3 and 4 also map to Video, with no ad variant.
        if (articleBean.getType() == 3) {
            return Video;
        }
        if (articleBean.getType() == 4) {
            return Video;
        }
        if (articleBean.getType() == 45) {
            return NineAndFive;
        }
        if (articleBean.getType() == 7) {
            return XinHua;
        }
        if (articleBean.getType() == 8) {
            return Change;
        }
        if (articleBean.getType() == 9) {
            return LargePic;
        }
        if (articleBean.getType() == 21) {
            return FocusGroup;
        }
        if (articleBean.getType() == 22) {
            return SpecialTopic;
        }
        if (articleBean.getType() == 30) {
            return Carousl;
        }
        if (articleBean.getType() == 43) {
            return HealthyDecodingg;
        }
        // Type 44 is read as a vote. voteType 3 is the two-way vote, while 1 or 2 is the
        // multi-choice vote, and getVoted picks the finished variant. A null vote or any other
        // voteType falls through to the default.
        if (articleBean.getType() == 44) {
            if (articleBean.getVote() != null) {
                if (articleBean.getVote().getVoteType() == 3) {
                    if (articleBean.getVote().getVoted()) {
                        return VoteCheckOneOk;
                    } else {
                        return VoteTwoCheckOne;
                    }
                } else if (articleBean.getVote().getVoteType() == 1) {
                    if (articleBean.getVote().getVoted()) {
                        return VoteCheckMoreOk;
                    } else {
                        return VoteMoreCheckMore;
                    }

                } else if (articleBean.getVote().getVoteType() == 2) {
                    if (articleBean.getVote().getVoted()) {
                        return VoteCheckMoreOk;
                    } else {
                        return VoteMoreCheckMore;
                    }
                }
            }
        }
        // Compares with this constant's own code, 304.
        if (articleBean.getType() == JianDuLine.getType()) {
            return JianDuLine;
        }
        LogUtils2.logError("有样式未能生成,type=" + articleBean.getType() + "showtype=" + articleBean.getShowType()
                + "articleUuid=" + articleBean.getArticleUuid() + "articleTitle=" + articleBean.getTitle());

        // Fallback for every article that matched nothing above, after the log line.
        return LeftTextRightImg;
    }

    HomeStyleEnum(int type, String name) {
        this.type = type;
    }

    /**
     * Numeric code given in each constant declaration. The label string passed with it is not
     * kept.
     */
    private int type;

    public int getType() {
        return type;
    }
}

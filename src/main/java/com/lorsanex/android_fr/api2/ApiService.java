/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method maps to a POST path, and
 * Retrofit builds the implementation at runtime, so calling a method only describes a request.
 * Every method except downloadFile returns an RxJava 2 Observable of the raw ResponseBody. The
 * request is sent when the Observable is subscribed to, and decoding the payload is left to the
 * caller. Most parameters travel as URL query strings through @QueryMap. The exceptions are @Body,
 * multipart @Part uploads and a streaming download driven by @Url. Several paths are declared by
 * more than one method, differing only in name or in whether they take parameters.
 */
package com.lorsanex.android_fr.api2;

import com.lorsanex.android_fr.bean.DouBanMovieRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The Observable return types need an RxJava 2 call adapter on the Retrofit instance that creates
 * this interface. Paths starting with a slash are resolved from the host root of the base URL,
 * dropping any path the base URL carries; paths without one are resolved relative to it.
 */
public interface ApiService {

    //启动页广告
    @POST("/1.0/home/startAd")
    Observable<ResponseBody> getStartAd();

    /**
     * The /fr prefix is part of the absolute path, so these calls reach a different path tree from
     * the /1.0 ones on the same host. Map entries become query parameters and the POST body stays
     * empty. Retrofit rejects a null key or value in the map with an IllegalArgumentException when
     * the call is built.
     */
    @POST("/fr/1.0/log/share")
    Observable<ResponseBody> shareLog(@QueryMap Map<String, String> map);

    //登录
    @POST("/1.0/login")
    Observable<ResponseBody> login(@QueryMap Map<String, String> map);

    //发送短信
    @POST("/1.0/sendMsg")
    Observable<ResponseBody> sendMsg(@QueryMap Map<String, String> map);

    //更新随机数
    @POST("/1.0/user/temp/update")
    Observable<ResponseBody> updateTemp();

    /**
     * 修改性别
     */
    @POST("/1.0/user/change/sex")
    Observable<ResponseBody> changeSex(@QueryMap Map<String, String> map);

    /***
     *
     * 用户修改手机号
     */

    @POST("/1.0/user/change/phone")
    Observable<ResponseBody> changePhone(@QueryMap Map<String, String> map);

    /**
     * 获取用户信息
     */
    @POST("/1.0/user/info")
    Observable<ResponseBody> getUserInfo();

    /**
     * 一键登录
     */
    @POST("/1.0/login/oneClick")
    Observable<ResponseBody> loginOneClick(@QueryMap Map<String, String> map);

    /**
     * 用户修改头像
     */
    @Multipart
    @POST("/1.0/user/change/avatar")
    Observable<ResponseBody> uploadAvatar(@Part MultipartBody.Part image);

    /**
     *  修改昵称
     */

    @POST("/1.0/user/change/nickName")
    Observable<ResponseBody> changeNickName(@QueryMap Map<String, String> map);


    /**
     * 文章列表
     */
    @POST("/fr/1.0/article/list")
    Observable<ResponseBody> getArticleList(@QueryMap Map<String, String> params);

    /**
     * The interface fixes no keys, so which filters apply to the top-ten list depends entirely on
     * what the caller puts in the map.
     */
    @POST("/1.0/home/top10")
    Observable<ResponseBody> getTop10(@QueryMap Map<String, String> params);

    /**
     * 首页数据 v2
     */
    @POST("/1.0/home/index2")
    Observable<ResponseBody> getHomeIndex2(@QueryMap Map<String, String> params);

    /**
     * 首页数据 v3
     */
    @POST("/1.0/home/index3")
    Observable<ResponseBody> getHomeIndex3(@QueryMap Map<String, String> params);

    /**
     * 首页资讯頻道
     */
    @POST("/1.0/home/index2/channel")
    Observable<ResponseBody> getIndex2Channels();

    /**
     * 通过 id 刷新首页资讯
     */
    @POST("/1.0/home/index2/channel/id")
    Observable<ResponseBody> getIndex2ChannelById(@QueryMap Map<String, String> params);


    /**
     * 播客頻道
     */
    @POST("/1.0/article/tingwen/channelList")
    Observable<ResponseBody> getTingwenChannels(@QueryMap Map<String, String> params);

    /**
     * 播客频道下的电台列表
     */
    @POST("1.0/article/tingwen/list")
    Observable<ResponseBody> getTingwenList(@QueryMap Map<String, String> params);


    /**
     * 获取文章评论回复
     */
    @POST("/1.0/article/comment/replyList")
    Observable<ResponseBody> getReplyList(@QueryMap Map<String, String> params);

    /**
     * 听闻用户关注的电台
     */
    @POST("/1.0/personal/subscribe/tingwen")
    Observable<ResponseBody> getTingwenSubscribe(@QueryMap Map<String, String> params);

    /**
     * Sits under /personal rather than /article, unlike the general subscribe call further down.
     * Keys and values are URL-encoded by Retrofit before being appended as query parameters.
     */
    @POST("/1.0/personal/zhengqing/subscribe")
    Observable<ResponseBody> subscribeZhengqing(@QueryMap Map<String, String> params);

    /**
     * 听闻user喜欢 最近浏览
     */
    @POST("/1.0/article/tingwen/fancyList")
    Observable<ResponseBody> getTingwenFancyList(@QueryMap Map<String, String> params);

    /**
     * 政情话题职能部门 部分列表接口
     */
    @POST("/1.0/article/zhengqing/govPartList")
    Observable<ResponseBody> getGovPartList(@QueryMap Map<String, String> params);

    /**
     * Takes no arguments, so the request carries neither a query string nor body content. Anything
     * identifying the user can only travel in parts of the request not declared here, such as
     * headers.
     */
    @POST("/1.0/article/trackPoints/query")
    Observable<ResponseBody> queryTrackPoints();

    /**
     * Query keys are not fixed here, so callers and server must agree on them, including any
     * paging keys.
     */
    @POST("/1.0/article/zhengqing/listbyGov")
    Observable<ResponseBody> getZhengqingListByGov(@QueryMap Map<String, String> params);

    /**
     * 按条件检索媒体信息资源（知识）
     */
    @POST("/1.0/article/zhishi/list")
    Observable<ResponseBody> getZhishiList(@QueryMap Map<String, String> params);

    /**
     * 知识频道
     */
    @POST("/1.0/article/zhishi/channel")
    Observable<ResponseBody> getZhishiChannel(@QueryMap Map<String, String> params);

    /***
     *
     * 点赞
     */
    @POST("/1.0/article/zan")
    Observable<ResponseBody> likeArticle(@QueryMap Map<String, String> params);

    /***
     *
     * 关注
     */
    @POST("/1.0/article/subscribe")
    Observable<ResponseBody> subscribe(@QueryMap Map<String, String> params);

    /***
     *
     * 取消关注
     */
    @POST("/1.0/article/subscribe/cancle ")
    Observable<ResponseBody> cancelSubscribe(@QueryMap Map<String, String> params);

    /**
     * 批量关注信源-获取关注列表（信源）
     */
    @POST("/1.0/article/xinhua/list")
    Observable<ResponseBody> getXinhuaList(@QueryMap Map<String, String> params);

    /**
     * 获取关注列表（信源）
     */
    @POST("/1.0/article/xinhua/mySubscribeList")
    Observable<ResponseBody> getMySubscribeList(@QueryMap Map<String, String> params);

    /**
     * 接推荐信源列表
     */
    @POST("/1.0/article/xinhua/moreSubscribeList")
    Observable<ResponseBody> getXinhuaMoreSubscribeList(@QueryMap Map<String, String> params);

    /**
     * 信源待推荐首页
     */
    @POST("/1.0/home/index2/recommend")
    Observable<ResponseBody> getIndex2Recommend(@QueryMap Map<String, String> params);

    /**
     * The reply is handed back unparsed, so how the result is interpreted lies with the
     * subscriber.
     */
    @POST("/1.0/push/jump")
    Observable<ResponseBody> pushJump(@QueryMap Map<String, String> params);

    /**
     * Unlike its neighbours, this map is sent as the request body through the Retrofit converter
     * rather than as query parameters. Its serialized form therefore depends on which converter
     * factory the client registers.
     */
    @POST("/1.0/toutiao/news")
    Observable<ResponseBody> getToutiaoNews(@Body Map<String, String> params);

    /**
     * 文章关联推荐
     */
    @POST("/1.0/article/audioRecommend")
    Observable<ResponseBody> getAudioRecommend(@QueryMap Map<String, String> params);

    /**
     * 视频列表
     */
    @POST("/1.0/article/video/list")
    Observable<ResponseBody> getVideoList(@QueryMap Map<String, String> params);

    /**
     *  政情热词检索
     */
    @POST("/1.0/article/search/keyword")
    Observable<ResponseBody> getSearchKeywords();

    /**
     * App检测更新
     */
    @POST("/fr/1.0/app/version")
    Observable<ResponseBody> getAppVersion();

    /**
     * zhengqingList
     */
    @POST("/1.0/article/zhengqing/list")
    Observable<ResponseBody> getZhengqingList(@QueryMap Map<String, String> params);

    /**
     *    热搜
     */
    @POST("/1.0/article/search/hotword")
    Observable<ResponseBody> getHotwords();

    /**
     * One of four methods that post the same path with the same map argument; the others are
     * getArticleDetail2, getArticleDetail and getArticleDetailCompact. Only the name differs, so
     * their results can differ only through the parameters supplied.
     */
    @POST("/1.0/article/detail2")
    Observable<ResponseBody> getArticleDetailV3(@QueryMap Map<String, String> params);


    /**
     * 搜索
     */
    @POST("/fr/1.0/article/search")
    Observable<ResponseBody> searchHome(@QueryMap Map<String, String> params);

    /**
     * 搜索视听
     */
    @POST("/1.0/article/search/video")
    Observable<ResponseBody> getSearchVideo(@QueryMap Map<String, String> params);

    /**
     * Returns the comments shown on an article detail; the caller supplies the article reference
     * as query keys.
     */
    @POST("/1.0/article/detail/showComment")
    Observable<ResponseBody> getShowComment(@QueryMap Map<String, String> params);

    /**
     * Searches only the zhishi path, narrower than searchHome, which posts to the /fr search path.
     */
    @POST("/1.0/article/search/zhishi")
    Observable<ResponseBody> searchZhishi(@QueryMap Map<String, String> params);

    /**
     * A second name for exactly the same request as getArticleDetailV3.
     */
    @POST("/1.0/article/detail2")
    Observable<ResponseBody> getArticleDetail2(@QueryMap Map<String, String> params);

    /**
     * Reads one xinhua source; it shares the /article/xinhua prefix with the source list and
     * subscription calls.
     */
    @POST("/1.0/article/xinhua/detail")
    Observable<ResponseBody> getXinhuaDetail(@QueryMap Map<String, String> params);


    /**
     * 获取关注列表（信源）
     */
    @POST("/1.0/article/subscribe/list")
    Observable<ResponseBody> getSubscribeList(@QueryMap Map<String, String> params);

    /**
     * 获得文章详情fr
     */
    @POST("/fr/1.0/article/detail")
    Observable<ResponseBody> getArticleDetailFr(@QueryMap Map<String, String> params);

    /**
     * 订阅频道
     */
    @POST("/1.0/user/hobby/list")
    Observable<ResponseBody> getUserHobbyList(@QueryMap Map<String, String> params);

    /**
     * 点赞
     */
    @POST("/1.0/personal/zan")
    Observable<ResponseBody> getPersonalLikes(@QueryMap Map<String, String> params);

    /***
     * 删点点赞
     */
    @POST("/1.0/personal/zan/delete")
    Observable<ResponseBody> deleteLike(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters and returns member information raw, whereas appointMember, watchMember
     * and getMemberPaid sit under the user/member path and take a map.
     */
    @POST(" /1.0/user/member")
    Observable<ResponseBody> getMember();

    /**
     * 投票
     */
    @POST("/1.0/vote")
    Observable<ResponseBody> vote(@QueryMap Map<String, String> params);

    /**
     * 添加文章评论
     */
    @POST("/1.0/article/comment")
    Observable<ResponseBody> postComment(@QueryMap Map<String, String> params);

    //// 留言反馈
    @POST("/1.0/user/feedback")
    Observable<ResponseBody> submitFeedback(@QueryMap Map<String, String> params);

    /**
     * 发送留言反馈，带图片上传
     */
    @Multipart
    @POST("/1.0/user/feedback")
    Observable<ResponseBody> submitFeedbackWithFiles(
            @QueryMap Map<String, String> params,
            @Part List<MultipartBody.Part> files
    );

    /**
     * 搜索接口
     */
    @POST("/1.0/article/search/home")
    Observable<ResponseBody> getSearchHome(@QueryMap Map<String, String> params);

    /**
     * 正青提问
     */
    @POST("/1.0/personal/zhengqing/request")
    Observable<ResponseBody> requestZhengqing(@QueryMap Map<String, String> params);

    /**
     * Same path as getUserHobbyList but sends no query parameters, so the server receives the bare
     * request.
     */
    @POST("/1.0/user/hobby/list")
    Observable<ResponseBody> getHobbies();

    /**
     * Fetches VIP interests with no inputs; the response is returned undecoded.
     */
    @POST("/1.0/vip/interests")
    Observable<ResponseBody> getVipInterests();

    /**
     * Like shareLog, this only posts query parameters and returns the raw reply, here under the
     * energy path.
     */
    @POST("/1.0/energy/star/article/share")
    Observable<ResponseBody> shareStarArticle(@QueryMap Map<String, String> params);

    /**
     * Lives under /home, while the other living calls sit under /article/living.
     */
    @POST("/1.0/home/living/list")
    Observable<ResponseBody> getLivingList(@QueryMap Map<String, String> params);

    /**
     * Which item is priced depends on the query keys the caller sets.
     */
    @POST("/1.0/article/living/price")
    Observable<ResponseBody> getLivingPrice(@QueryMap Map<String, String> params);

    /**
     * 我的会见问题
     */
    @POST("/1.0/article/living/questList")
    Observable<ResponseBody> getLivingQuestList(@QueryMap Map<String, String> params);

    /**
     * 我的会见
     */
    @POST("/1.0/article/living/noticeList")
    Observable<ResponseBody> getLivingNoticeList(@QueryMap Map<String, String> params);

    /***
     *会见支付详情
     */

    @POST("/1.0/article/living/payDetail")
    Observable<ResponseBody> getLivingPayDetail(@QueryMap Map<String, String> params);

    /**
     * 会见提问
     */
    @POST("/1.0/article/living/ask")
    Observable<ResponseBody> askLiving(@QueryMap Map<String, String> params);

    /**
     * 会见预约
     */
    @POST("/1.0/user/member/appoint")
    Observable<ResponseBody> appointMember(@QueryMap Map<String, String> params);

    /**
     * 会见关注状态
     */
    @POST("/1.0/user/member/watch")
    Observable<ResponseBody> watchMember(@QueryMap Map<String, String> params);

    /**
     * 第三方账号登录
     */
    @POST("/1.0/login/third")
    Observable<ResponseBody> loginThird(@QueryMap Map<String, String> params);

    /**
     * Third method on the detail2 path with a signature identical to getArticleDetailV3 and
     * getArticleDetail2.
     */
    @POST("/1.0/article/detail2")
    Observable<ResponseBody> getArticleDetail(@QueryMap Map<String, String> params);

    /**
     * Lists comments from the personal path, unlike getPersonalCommentList, which posts to the
     * article comment list path.
     */
    @POST("/1.0/personal/comment")
    Observable<ResponseBody> getPersonalComments(@QueryMap Map<String, String> params);

    /**
     * Fourth identical declaration of the detail2 request. Any compact shape of the result must
     * come from the caller's parsing, since the request is the same.
     */
    @POST("/1.0/article/detail2")
    Observable<ResponseBody> getArticleDetailCompact(@QueryMap Map<String, String> params);

    /**
     * 删除正青
     */
    @POST("/1.0/personal/zhengqing/delete")
    Observable<ResponseBody> deleteZhengqing(@QueryMap Map<String, String> params);

    /**
     * 浏览记录查询
     */
    @POST("fr/1.0/article/browse/list")
    Observable<ResponseBody> getBrowseList(@QueryMap Map<String, String> params);

    /**
     * 清空浏览
     */
    @POST("/fr/1.0/article/browse/delete")
    Observable<ResponseBody> deleteBrowse();

    /**
     * 添加浏览
     */
    @POST("/fr/1.0/article/browse/add")
    Observable<ResponseBody> addBrowse(@QueryMap Map<String, String> params);

    /**
     * Shares the user/member prefix with appointMember and watchMember.
     */
    @POST("/1.0/user/member/paid")
    Observable<ResponseBody> getMemberPaid(@QueryMap Map<String, String> params);

    /**
     * 订阅喜欢的频道
     */
    @POST("/1.0/saveHobby")
    Observable<ResponseBody> saveHobby(@QueryMap Map<String, String> params);

    /**
     * 政情投诉列表
     */
    @POST("/1.0/article/zhengqing/complainList")
    Observable<ResponseBody> getZhengqingComplainList(@QueryMap Map<String, String> params);

    /**
     * Like the other tingwen calls, this passes filters only through the query map.
     */
    @POST("/1.0/article/tingwen/getEveryDayUpdated")
    Observable<ResponseBody> getEveryDayUpdated(@QueryMap Map<String, String> params);

    /***
     *
     * 增加收藏
     */

    @POST("/fr/1.0/article/collect/add")
    Observable<ResponseBody> addCollect(@QueryMap Map<String, String> params);


    /***
     *
     * 获取收藏列表
     */
    @POST("/fr/1.0/article/collect/list")
    Observable<ResponseBody> getCollectList(@QueryMap Map<String, String> params);

    /***
     * 删除收藏列表
     */
    @POST("/fr/1.0/article/collect/delete")
    Observable<ResponseBody> deleteCollect(@QueryMap Map<String, String> params);

    /**
     * 发送正青
     */
    @Multipart
    @POST("/1.0/article/zhengqing/add")
    Observable<ResponseBody> addZhengqingWithFiles(
            @QueryMap Map<String, String> params,
            @Part List<MultipartBody.Part> files
    );

    /**
     * Non-multipart twin of addZhengqingWithFiles on the same path. No files are sent; only the
     * query parameters reach the server.
     */
    @POST("/1.0/article/zhengqing/add")
    Observable<ResponseBody> addZhengqing(@QueryMap Map<String, String> params);

    /**
     * No-argument POST whose response is left raw for the caller.
     */
    @POST("/1.0/personal/payLive")
    Observable<ResponseBody> payLive();

    /**
     * getPersonalCommentList posts to this same path with the same map type, so identical maps
     * produce identical requests from both.
     */
    @POST("/1.0/article/comment/list")
    Observable<ResponseBody> getCommentList(@QueryMap Map<String, String> params);

    /**
     * clickFaceLook and getFaceLook use sibling paths under /article and both take caller-built
     * query maps.
     */
    @POST("/1.0/article/clickFaceLook")
    Observable<ResponseBody> clickFaceLook(@QueryMap Map<String, String> params);

    /**
     * Reads from the faceLook path; the request is fully defined by the caller's query map.
     */
    @POST("/1.0/article/faceLook")
    Observable<ResponseBody> getFaceLook(@QueryMap Map<String, String> params);

    /**
     * 获取评论列表
     */
    @POST("/1.0/article/comment/list")
    Observable<ResponseBody> getPersonalCommentList(@QueryMap Map<String, String> params);

    /**
     * 删除评论
     */
    @POST("/1.0/article/comment/delete")
    Observable<ResponseBody> deleteComment(@QueryMap Map<String, String> params);

    /**
     * 正青  /1.0/personal/zhengqing/detail
     */
    @POST("/1.0/personal/zhengqing/detail")
    Observable<ResponseBody> getZhengqingDetail(@QueryMap Map<String, String> params);

    /*下载文件*/
    @Streaming
    @POST
    Call<ResponseBody> downloadFile(@Url String downloadUrl);

    /**
     * The relative URL "." resolves to the base URL itself, so this posts the serialized body
     * straight to baseUrl.
     */
    @POST(".")
    Observable<ResponseBody> sendMovieRequest(@Body DouBanMovieRequest movieRequest);

    /**
     * The calls below are those of api/* and videosubscribe/VideoApi that api2 had no form for:
     * overloads on the paths declared above, and three paths of their own.
     */
    @POST("/1.0/home/index2/channel")
    Observable<ResponseBody> getIndex2Channels(@QueryMap Map<String, String> params);

    /**
     * Parameterless overload of getHomeIndex2. Retrofit parses each Method separately, so
     * overloads may share one path.
     */
    @POST("/1.0/home/index2")
    Observable<ResponseBody> getHomeIndex2();

    /**
     * Parameterless overload of getIndex2Recommend, sending the same path with no query string.
     */
    @POST("/1.0/home/index2/recommend")
    Observable<ResponseBody> getIndex2Recommend();

    /**
     * Overload of getUserInfo that attaches query parameters; the earlier form sends none.
     */
    @POST("/1.0/user/info")
    Observable<ResponseBody> getUserInfo(@QueryMap Map<String, String> map);

    /**
     * 上报设备信息
     */
    @POST("/1.0/device/report")
    Observable<ResponseBody> reportDeviceInfo(@QueryMap Map<String, String> params);

    /**
     * 我的消息
     */
    @POST("/1.0/personal/message")
    Observable<ResponseBody> getMessageList(@QueryMap Map<String, String> params);

    /**
     * 批量更新阅读时长
     */
    @POST("/1.0/article/duration/update")
    Observable<ResponseBody> updateDurationBatch(@QueryMap Map<String, String> params);
}

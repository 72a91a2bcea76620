/*
 * Static wrappers over the RetrofitClient API service for video lists, channels, article details,
 * likes, comments, replies and search. Each call packs its string arguments into a fresh HashMap
 * of request fields and obtains an Observable<ResponseBody> from the service. It passes that with
 * the caller's observer to subscribe2, so the raw response body reaches the observer and parsing
 * is left to it. Several loaders share getVideoList and differ only in the keys they send.
 */
package com.lorsanex.android_fr.videosubscribe;

import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class VideoApi {

    /**
     * 根据sort请求列表
     * @param sort
     * @param pageNum
     * @param subscriber
     */
    public static void loadVideoListBySort(String sort, String pageNum, DisposableObserver<ResponseBody> subscriber) {
        // sort and pageNum go to getVideoList; page numbers are sent as strings exactly as given.
        Map<String, String> fields = new HashMap<>();
        fields.put("sort", sort);
        fields.put("pageNum", pageNum);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getVideoList(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 获取频道下的视频列表
     * @param channelId
     * @param pageNum
     * @param subscriber
     */
    public static void loadChannelVideos(String channelId, String pageNum, DisposableObserver<ResponseBody> subscriber) {
        // Same endpoint as loadVideoListBySort, with channelId in place of sort.
        Map<String, String> fields = new HashMap<>();
        fields.put("channelId", channelId);
        fields.put("pageNum", pageNum);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getVideoList(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 获取频道列表
     * @param subscriber
     */
    public static void loadChannels(DisposableObserver<ResponseBody> subscriber) {
        // No request fields are sent; the channel list comes from getIndex2Channels.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getIndex2Channels();
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 分页获取视频列表
     * @param pageNum
     * @param subscriber
     */
    public static void loadVideoPage(String pageNum, DisposableObserver<ResponseBody> subscriber) {
        // Only pageNum is sent, so getVideoList receives no sort, channelId or sywkUuid filter.
        Map<String, String> fields = new HashMap<>();
        fields.put("pageNum", pageNum);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getVideoList(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 查询Article的详情
     * @param articleUuid
     * @param subscriber
     */
    public static void loadVideoDetail(String articleUuid, DisposableObserver<ResponseBody> subscriber) {
        // The single articleUuid field selects the article whose detail getArticleDetail returns.
        Map<String, String> fields = new HashMap<>();
        fields.put("articleUuid", articleUuid);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getArticleDetail(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 文章点赞
     * @param articleUuid
     * @param userID
     * @param subscriber
     */
    public static void praiseArticle(String articleUuid, String userID, DisposableObserver<ResponseBody> subscriber) {
        String uId;
        // A userID that StringUtils.isBlank reports as blank is sent as an empty starUuid value
        // instead of as given.
        if (StringUtils.isBlank(userID)) {
            uId = "";
        } else {
            uId = userID;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("articleUuid", articleUuid);
        fields.put("starUuid", uId);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().likeArticle(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 取消点赞
     * @param articleUuid
     * @param userID
     * @param subscriber
     */
    public static void cancelPraise(String articleUuid, String userID, DisposableObserver<ResponseBody> subscriber) {
        String uId;
        // Same blank-userID rule and fields as praiseArticle, but the request goes to deleteLike.
        if (StringUtils.isBlank(userID)) {
            uId = "";
        } else {
            uId = userID;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("articleUuid", articleUuid);
        fields.put("starUuid", uId);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().deleteLike(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 查询视频列表
     * @param keyword
     * @param pageNum
     * @param subscriber
     */
    public static void searchVideos(String keyword, String pageNum, DisposableObserver<ResponseBody> subscriber) {
        // keyword and pageNum go to getSearchVideo.
        Map<String, String> fields = new HashMap<>();
        fields.put("keyword", keyword);
        fields.put("pageNum", pageNum);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getSearchVideo(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 发送评论
     * @param articleUuid
     * @param content
     * @param subscriber
     */
    public static void postComment(String articleUuid, String content, DisposableObserver<ResponseBody> subscriber) {
        // content is sent unchanged in the content field, next to the article's articleUuid.
        Map<String, String> fields = new HashMap<>();
        fields.put("articleUuid", articleUuid);
        fields.put("content", content);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().postComment(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
    * 查询知卡列表
     * @param keyword
     * @param pageNum
     * @param subscriber
     */
    public static void searchKnowledge(String keyword, String pageNum, DisposableObserver<ResponseBody> subscriber) {
        // Same field layout as searchVideos, sent to searchZhishi instead.
        Map<String, String> fields = new HashMap<>();
        fields.put("keyword", keyword);
        fields.put("pageNum", pageNum);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().searchZhishi(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 查询文章的全部回复
     * @param articleUuid
     * @param pageNum
     * @param subscriber
     */
    public static void loadReplies(String articleUuid, String pageNum, DisposableObserver<ResponseBody> subscriber) {
        // articleUuid and pageNum go to getReplyList.
        Map<String, String> fields = new HashMap<>();
        fields.put("articleUuid", articleUuid);
        fields.put("pageNum", pageNum);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getReplyList(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 我的关注列表
     * @param pageNum
     * @param subscriber
     * @param compositeSubscription
     */
    public static void loadPageTracked(String pageNum, DisposableObserver<ResponseBody> subscriber, CompositeDisposable compositeSubscription) {
        Map<String, String> fields = new HashMap<>();
        fields.put("pageNum", pageNum);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getSubscribeList(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
        // Unlike the other loaders, this one also registers the observer in compositeSubscription
        // after subscribing, so disposing the composite ends this request; the composite must be
        // non-null, and RxJava disposes an observer added to an already disposed composite at
        // once.
        compositeSubscription.add(subscriber);
    }

    /**
     * 根据视频UUID获取相关视频列表
     * @param articleUuid
     * @param subscriber
     */
    public static void loadRelatedVideos(String articleUuid, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> fields = new HashMap<>();
        fields.put("articleUuid", articleUuid);
        // Calls getCommentList, the endpoint loadComments uses, sending only articleUuid with no
        // pageNum or pageSize.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getCommentList(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 根据视频号UUID获取视频列表
     * @param sywkUuid
     * @param subscriber
     */
    public static void loadSywkVideos(String sywkUuid, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> fields = new HashMap<>();
        // getVideoList filtered by sywkUuid alone, with no pageNum.
        fields.put("sywkUuid", sywkUuid);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getVideoList(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 为我推荐更多视频号
     * @param pageNum
     * @param subscriber
     */
    public static void loadRecommended(String pageNum, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> fields = new HashMap<>();
        fields.put("pageNum", pageNum);
        // Only pageNum is sent, to a subscription list endpoint separate from the getSubscribeList
        // call in loadPageTracked.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getXinhuaMoreSubscribeList(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * 获取文章评论列表
     * @param articleUuid
     * @param pageNum
     * @param pageSize
     * @param subscriber
     */
    public static void loadComments(String articleUuid, String pageNum, String pageSize, DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> fields = new HashMap<>();
        fields.put("articleUuid", articleUuid);
        fields.put("pageNum", pageNum);
        fields.put("pageSize", pageSize);
        // This is the only loader here that also sends pageSize.
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getCommentList(fields);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }
}

/*
 * Reads paged comments and replies, posts comments and sends likes. Each method builds a string
 * map, logs it through LogUtils2 except the comment page call, and subscribes the caller's
 * observer through RetrofitClient's subscribe2. No CompositeDisposable is kept, so disposal is
 * left to the caller.
 */
package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.StringUtils;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class CommentApi {
    public void getCommentPage(String articleUuid, String pageNum, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("articleUuid", articleUuid);
        map.put("pageNum", pageNum);
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getCommentList(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }

    public void publishComment(Integer type, String content, String uuid, String articleUuid, String puuid, DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // type.toString() throws NullPointerException when type is null, so a type must be given
        // here.
        map.put("type", type.toString());
        map.put("content", content);
        // When StringUtils.isBlank reports uuid blank, starUuid is still sent, as an empty string,
        // so the key is never left out.
        if (!StringUtils.isBlank(uuid)) {
            map.put("starUuid", uuid);
        } else
            map.put("starUuid", "");
        map.put("articleUuid", articleUuid);
        // puuid is passed as given; a null puuid is stored as a null map value.
        map.put("puuid", puuid);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().postComment(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);
    }

    public void getCommentReplies(String pUuid,DisposableObserver<ResponseBody> observer){
        Map<String, String> map = new HashMap<>();
        map.put("pUuid", pUuid);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().getReplyList(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);

    }

    public void addCommentLike(Integer type,String uuid,String thirdUuid,DisposableObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>();
        // Concatenation is used instead of toString, so a null type is sent as the text "null"
        // rather than throwing.
        map.put("type", type + "");
        map.put("thirdUuid", thirdUuid);
        // Follows the same blank-to-empty starUuid rule as publishComment.
        if (!StringUtils.isBlank(uuid)) {
            map.put("starUuid", uuid);
        } else
            map.put("starUuid", "");
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable = RetrofitClient.getInstance().getApiService().likeArticle(map);
        RetrofitClient.getInstance().subscribe2(observable, observer);

    }
}

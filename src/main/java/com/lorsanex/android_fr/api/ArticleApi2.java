/*
 * Builds article, third-party and posting requests through the RetrofitClient singleton. Each
 * method packs its arguments into a string map, or for publishArticle a map plus multipart file
 * parts, and asks the shared API service for an Observable. It hands that Observable with the
 * caller's observer to subscribe2. No state is kept between calls, and unlike AppApi the observer
 * is not added to any CompositeDisposable, so disposing it is left to the caller.
 */
package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.LogUtils2;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ArticleApi2  {


    public void getArticleDetail(String articleUuid, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("articleUuid", articleUuid);

        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getArticleDetail2(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * pageNum is taken as a string and passed unchanged, so a caller holding an int must convert
     * it first, e.g. 3 to "3".
     */
    public void getArticleListPage(String pageNum, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);

        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getZhengqingList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }



    /**
     * Type "6" with the getSubscribeList call; checkThirdParty in UserApi sends type "1" to the same call.
     */
    public void queryThirdParty(String wxUuid, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "6");
        map.put("thirdUuid", wxUuid);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getSubscribeList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * Same loginThird call and type "6" as unbindThirdParty in UserApi; the two build identical maps.
     */
    public void loginThirdParty(String wxUuid, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "6");
        map.put("thirdUuid", wxUuid);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().loginThird(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * The map, article uuid included, is written to the error log before getShowComment is called.
     */
    public void getArticleStatus(String articleUuid, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("articleUuid", articleUuid);

        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getShowComment(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * "" + type turns the Integer into text, so 5 becomes "5" and a null Integer becomes the
     * string "null" rather than throwing.
     */
    public void getTypeList(Integer type, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getZhishiList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    public void getCategoryList(io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        // Sends an empty map; getIndex2Channels always receives no parameters from here.
        HashMap<String, String> map = new HashMap<>();
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getIndex2Channels(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * list must be non-null because its size is read before any request is built; an empty list
     * takes the map-only branch below.
     */
    public void publishArticle(String title, String content, String nickName, String govPartUuid,
            List<String> list, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        map.put("nickName", nickName);
        map.put("title", title);
        map.put("govPartUuid", govPartUuid);

        List<MultipartBody.Part> mList=new ArrayList<>();

        // end is read once; each path becomes a File-backed body, which OkHttp reads only when the
        // request is written, so a missing file fails during sending rather than in this loop.
        int end=list.size();
        for (int i = 0; i < end; i++) {
            String realPath=list.get(i);
            //        创建 RequestBody，用于封装构建RequestBody
            RequestBody requsetFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(realPath));
            // Parts are numbered from one: paths ["a.jpg", "b.jpg"] become form fields file1 and
            // file2, each carrying its full path as the filename.
            mList.add(MultipartBody.Part.createFormData("file" + (i+1), realPath, requsetFile));
        }

        Observable<ResponseBody> observable =null;
        // With no attachments addZhengqing(map) is used; otherwise addZhengqingWithFiles(map, mList) sends the parts too.
        if (list.size()==0){
            observable =
                    RetrofitClient.getInstance().getApiService().addZhengqing(map);
        }
        else {
            observable =
                    RetrofitClient.getInstance().getApiService().addZhengqingWithFiles(map, mList);
        }

        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * Both govPartUuid and pageNum are strings passed through unchanged to getZhengqingListByGov.
     */
    public void getGovArticles(String govPartUuid, String pageNum,
            io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("govPartUuid", govPartUuid);
        map.put("pageNum", pageNum);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getZhengqingListByGov(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }
}

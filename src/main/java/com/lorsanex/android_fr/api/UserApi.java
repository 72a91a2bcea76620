/*
 * Builds user-side requests through the RetrofitClient singleton: phone login, profile edits,
 * paged lists, third-party binding, feedback with attachments, avatar upload, version and home
 * data. Each method fills a string map or a multipart part, gets an Observable from the shared API
 * service and passes it with the caller's observer to subscribe2. The class holds no fields.
 * Several methods reach the same service call with different maps; for the third-party requests,
 * the type value "1" or "6" separates them. Observers are not registered with any composite here,
 * so disposal stays with the caller.
 */
package com.lorsanex.android_fr.api;

import com.lorsanex.android_fr.http.RetrofitClient;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.utils.StringUtils;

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

public class UserApi {
    /**
     * Only the key names are logged, e.g. [phone, code] in whatever order the HashMap yields, so
     * this call does not write the number or the code itself.
     */
    public void loginByPhone(String mobile,String code, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber)
    {
        Map<String, String> map = new HashMap<>();
        map.put("phone",mobile);
        map.put("code",code);

        LogUtils2.logError("map",map.keySet().toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().login(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    //    得到分页数据
    public void getPersonalCommentPage(String pageNum, String pageSize, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {

        Map<String, String> map = new HashMap<>();
        // The log runs before either put, so it always shows {}; pageSize is sent alongside
        // pageNum, which no other page method here does.
        LogUtils2.logError("map", map.toString());
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getPersonalComments(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * The whole map is logged, so the new nickname appears in the error log before changeNickName
     * is called.
     */
    public void updateNickName(String nickName, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {

        Map<String, String> map = new HashMap<>();
        map.put("nickName", nickName);

        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().changeNickName(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * sex is sent as the caller's string unchanged; no mapping to codes happens here.
     */
    public void updateSex(String sex, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {

        Map<String, String> map = new HashMap<>();
        map.put("sex", sex);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().changeSex(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * Builds the same one-key map as getUserDetail and calls the same getUserInfo; the only
     * difference is this method's log line.
     */
    public void getUserByUuid(String uuid, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {

        Map<String, String> map = new HashMap<>();
        map.put("uuid", uuid);

        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getUserInfo(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    public void getUserDetail(String uuid, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid",uuid);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getUserInfo(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * Same getEveryDayUpdated call as getUpdatedPage and getUpdatedList, but keyed by pageNum
     * instead of updateTime.
     */
    public void getNewsPage(String pageNum, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getEveryDayUpdated(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

//    获取更新内容
    public void getUpdatedPage(String updateTime, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        // A blank updateTime sends an empty map instead of an empty value, so getEveryDayUpdated receives no
        // updateTime key at all.
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isBlank(updateTime))
            map.put("updateTime", updateTime);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getEveryDayUpdated(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * As in getPersonalCommentPage, the map is logged while still empty, then pageNum is sent to
     * getTop10.
     */
    public void getArticlePage(String pageNum, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        LogUtils2.logError("map", map.toString());
        map.put("pageNum", pageNum);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getTop10(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * Logging happens after the put, so the page number shows in the log.
     */
    public void getCollectionPage(String pageNum, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getCollectList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * With no type key this reaches getSubscribeList as a plain page request; checkThirdParty and
     * ArticleApi2.queryThirdParty use the same call with type and thirdUuid instead.
     */
    public void getSubscribePage(String pageNum, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        LogUtils2.logError("map", map.toString());
        map.put("pageNum", pageNum);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getSubscribeList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * The log line again runs before the put and shows an empty map; pageNum then goes to
     * getBrowseList.
     */
    public void getRecordPage(String pageNum, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        LogUtils2.logError("map", map.toString());
        map.put("pageNum", pageNum);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getBrowseList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }


    public void bindThirdParty(String wxUuid, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        // Type "1" goes with loginThird here; unbindThirdParty sends "6" to the same loginThird call, so the type
        // value is what tells the two requests apart.
        map.put("type", "1");
        map.put("thirdUuid", wxUuid);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().loginThird(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    public void unbindThirdParty(String wxUuid, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "6");
        map.put("thirdUuid", wxUuid);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().loginThird(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * pageNum goes unchanged to getMessageList, and nothing is logged.
     */
    public void getMessagePage(String pageNum, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getMessageList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * Uses getSubscribeList with type "1"; queryThirdParty in ArticleApi2 calls the same getSubscribeList with type "6".
     */
    public void checkThirdParty(String wxUuid, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("thirdUuid", wxUuid);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getSubscribeList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * id is the only key; the map, id included, is logged before deleteComment is called.
     */
    public void deleteComment(String id, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        LogUtils2.logError("map", map.toString());
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().deleteComment(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * getConfig and getVersion issue the identical parameterless getAppVersion request.
     */
    public void getConfig(io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getAppVersion();
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    public void getVersion(io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Observable<ResponseBody> observable =
            RetrofitClient.getInstance().getApiService().getAppVersion();
            RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * Same shape as ArticleApi2.publishArticle: text fields go into the map, each path in list
     * becomes a part named file1, file2 and so on, and list must be non-null because its size is
     * read up front.
     */
    public void submitFeedback(String content,String mobileType,String mobileVersion,String feedbackType,
           List<String> list, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("mobileType", mobileType);
        map.put("mobileVersion", mobileVersion);
        map.put("content", content);
        map.put("feedbackType", feedbackType);

        List<MultipartBody.Part> mList=new ArrayList<>();

        int end=list.size();
        // OkHttp reads each File body only when the request is written, so an unreadable path
        // surfaces as a request error rather than an exception in this loop.
        for (int i = 0; i < end; i++) {
            String realPath=list.get(i);
            //        创建 RequestBody，用于封装构建RequestBody
            RequestBody requsetFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(realPath));
            mList.add(MultipartBody.Part.createFormData("file" + (i+1), realPath, requsetFile));
        }

        // observable starts null, but both branches below assign it, so subscribe2 always receives
        // a built request.
        Observable<ResponseBody> observable =null;
        // With no attachments the map-only call submitFeedback(map) is used; otherwise submitFeedbackWithFiles(map, mList) carries
        // the parts as well.
        if (list.size()==0){
            observable =
                RetrofitClient.getInstance().getApiService().submitFeedback(map);
        }
       else {
             observable =
                RetrofitClient.getInstance().getApiService().submitFeedbackWithFiles(map, mList);
        }
        RetrofitClient.getInstance().subscribe2(observable, subscriber);

    }

    /**
     * Sends one part under the fixed field name "file", not file1, with the whole path as its
     * filename, and no map, to uploadAvatar.
     */
    public void uploadFile(String filePath, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
//        创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",filePath, requestFile);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().uploadAvatar(part);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);

    }
    /**
     * Takes no parameters; getHotwords is called directly.
     */
    public void getTopics(io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getHotwords();
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * A blank updateTime is left out of the map, so getEveryDayUpdated(map) then gets an empty map.
     */
    public void getUpdatedList(String updateTime, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Map<String, String> map = new HashMap<>();
        if (!StringUtils.isBlank(updateTime))
            map.put("updateTime", updateTime);
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getEveryDayUpdated(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
	}

    /**
     * page is an int turned to text, e.g. 4 becomes "4"; the map is a raw HashMap, so the compiler
     * does not check its key and value types.
     */
    public void getMySubscribePage(int page, io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        HashMap map = new HashMap<>();

        map.put("pageNum", page+"");
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getMySubscribeList(map);
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }

    /**
     * Takes no parameters; the getHomeIndex2 Observable goes straight to subscribe2 with the
     * caller's observer.
     */
    public void getHomeData(io.reactivex.observers.DisposableObserver<ResponseBody> subscriber) {
        Observable<ResponseBody> observable =
                RetrofitClient.getInstance().getApiService().getHomeIndex2();
        RetrofitClient.getInstance().subscribe2(observable, subscriber);
    }
}

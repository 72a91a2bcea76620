/*
 * Loads the detail of a paid live item and its comment pages, and keeps the parsed playback
 * segments and lecturer media for the screen to read. loadDetails shows a shared loading dialog
 * and dismisses it on either outcome. It passes the parsed detail to the view, refills both lists,
 * then signals onDetailsLoaded so the view can read them through the getters. loadComments parses
 * each comment page with Gson and hands that page's list to the view. Failures of either request
 * go to showError.
 */
package com.lorsanex.android_fr.presenter;

import com.google.gson.Gson;
import com.lorsanex.android_fr.base.BasePresenter;
import com.lorsanex.android_fr.bean.LiveDetailsCommentBean;
import com.lorsanex.android_fr.bean.LivingPayDetail;
import com.lorsanex.android_fr.bean.LivingSegPlayBack;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.utils.JsonUtils;
import com.lorsanex.android_fr.utils.LoadingDialogHelper;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.videosubscribe.VideoApi;

import java.util.ArrayList;
import java.util.List;

public class LivingPayPresenter extends BasePresenter<LivingPayPresenter.LivingPayView> {

    String lastUuid = "";
    String lastKey = "";
    private List<LivingSegPlayBack> segPlayBacks = new ArrayList<>();
    private List<LivingSegPlayBack> mediaList = new ArrayList<>();
    /**
     * Holds only the latest comment page; each successful response replaces it rather than
     * merging.
     */
    private List<LiveDetailsCommentBean.DataBean.ListBean> comments;

    public LivingPayPresenter(LivingPayView mView){
        super(mView);
    }

    /**
     * Callbacks the presenter invokes from network responses; every call site checks that the view
     * is still attached.
     */
    public interface LivingPayView{
        void showError(String error);

        void showDetail(LivingPayDetail detail);

        void onDetailsLoaded();

        void showComments(List<LiveDetailsCommentBean.DataBean.ListBean> comments);
    }

    public void loadDetails(String channelId){
        LogUtils2.logInfo("获取付费直播简介 articleUuid=="+channelId);
        LoadingDialogHelper.getInstance().showDialog();
        VideoApi.loadVideoDetail(channelId, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("付费直播=="+result);
                LoadingDialogHelper.getInstance().dismissDialog();
                LivingPayDetail detail = JsonUtils.fromJsonData(result, LivingPayDetail.class);
                // A null parse result leaves the lists untouched and does not call
                // onDetailsLoaded; a detached view is told nothing.
                if (detail != null){
                    if (view != null){
                        view.showDetail(detail);
                    }
                    // Both lists are cleared before refilling, so repeated loads replace rather
                    // than append; showDetail runs before this, so the view should read the lists
                    // only after onDetailsLoaded.
                    segPlayBacks.clear();
                    mediaList.clear();
                    segPlayBacks.addAll(detail.getSegPlayBacks());
                    mediaList.addAll(detail.getLecturer().getMedia());
                    if (view != null){
                        view.onDetailsLoaded();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtils2.logInfo(error);
                LoadingDialogHelper.getInstance().dismissDialog();
                if (view != null){
                    view.showError(error);
                }
            }
        }));
    }

    public void onCommentError(String error){

    }

    public List<LivingSegPlayBack> getSegPlayBacks() {
        return segPlayBacks;
    }

    public List<LivingSegPlayBack> getMediaList() {
        return mediaList;
    }


    /**
     * The arguments go to VideoApi.loadComments in the order uuid, index page, page size, which
     * differs from this method's own parameter order.
     */
    public void loadComments(String pageSize,String indexPage,String articleUuid){
        VideoApi.loadComments(articleUuid, indexPage, pageSize, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("付费直播简介评论列表=="+result);
                LiveDetailsCommentBean bean = new Gson().fromJson(result, LiveDetailsCommentBean.class);
                // A response without data is dropped silently, and the view hears nothing.
                if (view != null && bean != null && bean.getData() != null){
                    comments = bean.getData().getList();
                    view.showComments(comments);
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtils2.logInfo(error);
                if (view != null){
                    view.showError(error);
                }
            }
        }));
    }
}

/*
 * Runs paged searches over two result kinds chosen by the from code and keeps the accumulated
 * results of each in its own list. search stores the query, source and type, marks loading, and
 * restarts paging through onRefresh. loadPage then routes each page: from "2" calls
 * VideoApi.searchVideos and fills videoList, and from "3" calls VideoApi.searchKnowledge and fills
 * knowList. Both apply methods replace on the first page, append on later ones, report the item
 * count to checkPageCount, then pass the raw bean to the view. Every response clears the loading
 * flag.
 */
package com.lorsanex.android_fr.presenter;

import com.google.gson.Gson;
import com.lorsanex.android_fr.base.BasePagingPresenter;
import com.lorsanex.android_fr.bean.KnowListArticleBean;
import com.lorsanex.android_fr.bean.KnowModelListBean;
import com.lorsanex.android_fr.bean.VideoModelListBean;
import com.lorsanex.android_fr.bean.home.VideoArticleBean;
import com.lorsanex.android_fr.http.ResponseHandler;
import com.lorsanex.android_fr.http.ResultCallback;
import com.lorsanex.android_fr.utils.LogUtils2;
import com.lorsanex.android_fr.videosubscribe.VideoApi;
import com.lorsanex.android_fr.videosubscribe.VideoListView;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchPresenter extends BasePagingPresenter<VideoListView> {

    /**
     * Stored and logged only; no request in this class depends on it.
     */
    private int searchType;
    private String key;
    private String from;
    private List<KnowListArticleBean> knowList = new ArrayList<>();
    private List<VideoArticleBean> videoList = new ArrayList<>();
    /**
     * Set by search before the first request and cleared by every response, so the first page's
     * ResponseHandler receives true and page requests made after a response receive false.
     */
    private boolean loading = false;

    public VideoSearchPresenter(VideoListView videoListView) {
        super(videoListView);
    }

    public List<VideoArticleBean> getVideoList() {
        return videoList;
    }

    private void searchKnowVideo(String key, int page, boolean firstPage) {
        LogUtils2.logInfo("knowVideo==key=" + key + "froms=" + from + "types=" + searchType);
        // The page number is sent as a decimal string, for example page 2 becomes "2".
        VideoApi.searchVideos(key, "" + page, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo(result);
                VideoModelListBean knowModelListBean = new Gson().fromJson(result, VideoModelListBean.class);
                applyVideoList(knowModelListBean, firstPage);
                loading = false;
            }

            @Override
            public void onFailure(String error) {
                LogUtils2.logInfo("视频搜索结果===" + error);
                if (view != null) {
                    view.showError(error);
                }
                loading = false;
            }
        }, loading));
    }


    public List<KnowListArticleBean> getKnowList() {
        return knowList;
    }

    public void search(String key, String from, int type) {
        this.key = key;
        this.from = from;
        searchType = type;
        loading = true;
        onRefresh();
    }

    @Override
    protected void loadPage(int page, boolean firstPage) {
        LogUtils2.logInfo("froms===" + from + "types===" + searchType + "key===" + key);
        // Any other from value makes no request and sends an error message to the view instead.
        if (from.equals("2")) {
            searchKnowVideo(key, page, firstPage);
        } else if (from.equals("3")) {
            searchVideo(key, page, firstPage);
        } else {
            LogUtils2.logInfo("来源信息不对");
            view.showError("froms没获取到");
        }

    }

    private void searchVideo(String key, int page, boolean firstPage) {
        LogUtils2.logInfo("video==key=" + key + "froms=" + from + "types=" + searchType);
        VideoApi.searchKnowledge(key, "" + page, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils2.logInfo("视频搜索结果==" + result);
                KnowModelListBean knowModelListBean = new Gson().fromJson(result, KnowModelListBean.class);
                applyKnowList(knowModelListBean, firstPage);
                loading = false;
            }

            @Override
            public void onFailure(String error) {
                LogUtils2.logInfo("知视搜索结果===" + error);
                if (view != null) {
                    view.showError(error);
                }
                loading = false;
            }
        }, loading));
    }

    private void applyKnowList(KnowModelListBean knowModelListBean, boolean firstPage) {
        if (knowModelListBean != null && knowModelListBean.getData() != null) {
            if (!firstPage) {
                knowList.addAll(knowModelListBean.getData());
            } else {
                knowList.clear();
                knowList.addAll(knowModelListBean.getData());
            }
            checkPageCount(knowModelListBean.getData().size());
        }
        // The view receives the from code and the bean even when the bean or its data is null, so
        // both show methods must handle null.
        view.showMessage(from);
        view.showKnowList(knowModelListBean);
    }

    private void applyVideoList(VideoModelListBean videoModelListBean, boolean firstPage) {
        if (videoModelListBean != null && videoModelListBean.getData() != null) {
            if (!firstPage) {
                videoList.addAll(videoModelListBean.getData());
            } else {
                videoList.clear();
                videoList.addAll(videoModelListBean.getData());
            }
            checkPageCount(videoModelListBean.getData().size());
        }
        view.showMessage(from);
        view.showVideoList(videoModelListBean);
    }
}

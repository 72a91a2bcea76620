/*
 * Wraps video search results in one data list whose entries are VideoArticleBean items from the
 * home package.
 */
package com.lorsanex.android_fr.bean;

import com.lorsanex.android_fr.bean.home.VideoArticleBean;

import java.util.List;

/**
 * 视频搜索结果 (VideoApi.searchVideos, read by VideoSearchPresenter)
 */
public class VideoModelListBean {
    private List<VideoArticleBean> data;

    public List<VideoArticleBean> getData() {
        return data;
    }
}

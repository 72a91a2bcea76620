/*
 * View contract a list screen implements to show error or info messages and to render a page of
 * VideoModelListBean or KnowModelListBean data.
 */
package com.lorsanex.android_fr.videosubscribe;

import com.lorsanex.android_fr.bean.KnowModelListBean;
import com.lorsanex.android_fr.bean.VideoModelListBean;

public interface VideoListView {

    void showError(String msg);
    void showMessage(String msg);
    void showVideoList(VideoModelListBean newsPage);
    void showKnowList(KnowModelListBean newsPage);
}

package com.lorsanex.android_fr.callback2;

/**
 * 定义一个集合显示列表接口
 */
public interface ListViewCallback {
    /**
     * 是否显示加载的布局
     */
    void isShowLoadLayout(boolean bool);

    //当没有更多的数据的时候
    void onNoMoreData(boolean bool);
    //完成
    void finish();
}

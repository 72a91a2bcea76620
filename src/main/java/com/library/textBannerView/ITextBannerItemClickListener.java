package com.library.textBannerView;

import com.lorsanex.android_fr.bean.home.ArticleBean;

/**
 * 快讯条目点击事件监听器
 */
public interface ITextBannerItemClickListener {
    /**
     * 条目点击时執行
     * 
     * @param data 快讯数据
     * @param position 条目位置
     */
    void onItemClick(ArticleBean data, int position);
}

/*
 * ArticleBean whose view type comes from HomeStyleEnum.searchStyle instead of
 * styleAccordingToData, without the debug log.
 */
package com.lorsanex.android_fr.bean.home;

import com.lorsanex.android_fr.ui.home.HomeStyleEnum;

/**
 * 搜索结果的bean
 */
public class HomeSearchArticleBean extends ArticleBean {

    //提供搜索需要的type
    @Override
    public int getItemType() {
        return HomeStyleEnum.searchStyle(this).getType();
    }
}

/*
 * ArticleBean subtype whose getItemType always returns 0, skipping HomeStyleEnum and the parent's
 * debug log.
 */
package com.lorsanex.android_fr.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorsanex.android_fr.bean.home.ArticleBean;

public class ShujuDetailsArticleBean extends ArticleBean implements MultiItemEntity{

    @Override
    public int getItemType()
    {
        return 0;
    }
}

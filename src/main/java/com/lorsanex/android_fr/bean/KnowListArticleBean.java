/*
 * Article list item that reports view type 2 when its type is 2, and 1 for any other type.
 */
package com.lorsanex.android_fr.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 视界--知识--列表data
 */
public class KnowListArticleBean extends ShujuDetailsArticleBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        if (getType()==2){
            return 2;
        }else {
            return 1;
        }
    }
}

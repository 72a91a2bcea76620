/*
 * Adapts inherited article data for a multi-type list: type 2 maps to view type 2, and every other
 * type maps to 1.
 */
package com.lorsanex.android_fr.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorsanex.android_fr.bean.ShujuDetailsArticleBean;

public class VideoArticleBean extends ShujuDetailsArticleBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        if (getType() == 2) {
            return 2;
        } else {
            return 1;
        }
    }
}

package com.lorsanex.android_fr.callback;

import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

/**
 * Detail loads can return either a home-detail bean or a generic entity, plus the article's
 * content or error text.
 */
public interface DetailCallback {
    void onDetailLoaded(EsHomeDetailsBean detailBean);
    void onEntityLoaded(BaseEntity entity);
    void onError(String info);
    void onContentLoaded(String content);
}

/*
 * Holds what sharing an article needs: uuid, title, description, share URL and cover. It can be
 * built from a list item or a details response, and each factory returns a new instance even for
 * null input. In that null case every field stays null, so share code must handle a component with
 * no uuid or URL.
 */
package com.lorsanex.android_fr.model.ecsModel.component;

import android.text.TextUtils;

import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

/**
 * 分享组件
 * 渲染依赖组件：标题、描述、链接
 */
public class ShareComponent implements ParentAwareComponent {
    private BaseEntity parent;
    /**
     * Kind value 1024 for getComponentKind.
     */
    public static int componentKind = 1024;
    
    // 分享相关字段
    public String uuid;
    public String title;
    public String description;
    public String shareUrl;
    public String cover;
    
    public ShareComponent() {}

    
    @Override
    public void setParent(BaseEntity parent) {
        this.parent = parent;
    }

    @Override
    public BaseEntity getParent() {
        return parent;
    }

    @Override
    public int getComponentKind() {
        return componentKind;
    }

    /**
     * 从EsHomeArticleBean.DataBean.ListBean合成ShareComponent
     */
    public static ShareComponent fromListBean(EsHomeArticleBean.DataBean.ListBean listBean) {
        ShareComponent component = new ShareComponent();
        if (listBean != null) {
            component.uuid = listBean.getUuid();
            if (TextUtils.isEmpty(component.uuid)) {
                component.uuid = listBean.getUuid();
            }
            // Copies title, description, shareUrl and cover unchanged, so whatever the bean
            // returns for a missing share URL or cover reaches the share code as is.
            component.title = listBean.getTitle();
            component.description = listBean.getDesc();
            component.shareUrl = listBean.getShareUrl();
            component.cover = listBean.getCover();
        }
        return component;
    }

    /**
     * 从EsHomeDetailsBean.DataBean合成ShareComponent
     */
    public static ShareComponent fromDetailsBean(EsHomeDetailsBean.DataBean detailsBean) {
        ShareComponent component = new ShareComponent();
        if (detailsBean != null) {
            component.uuid = detailsBean.getUuid();
            if (TextUtils.isEmpty(component.uuid)) {
                component.uuid = detailsBean.getUuid();
            }
            // Same mapping as fromListBean, reading from the details response's getters.
            component.title = detailsBean.getTitle();
            component.description = detailsBean.getDesc();
            component.shareUrl = detailsBean.getShareUrl();
            component.cover = detailsBean.getCover();
        }
        return component;
    }


}

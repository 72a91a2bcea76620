/*
 * Holds the fields that link handling renders from: the article type, a link flag, a summary and
 * the content. It can be built from a list item, a details response or an
 * ArticlePersistenceComponent, and each factory returns a new instance even for null input. The
 * two bean factories set summary to an empty string, but with a null bean summary stays null.
 */
package com.lorsanex.android_fr.model.ecsModel.component;

import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

/**
 * 外链组件
 * 渲染依赖组件：跳转类型、链接标记、摘要内容
 */
public class LinkComponent implements ParentAwareComponent {
    private BaseEntity parent;
    /**
     * Kind value 512 for getComponentKind.
     */
    public static int componentKind = 512;
    
    // 链接相关字段
    public int type;
    public boolean link;
    public String summary;
    public String content;
    
    public LinkComponent() {}

    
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
     * 从EsHomeArticleBean.DataBean.ListBean合成LinkComponent
     */
    public static LinkComponent fromListBean(EsHomeArticleBean.DataBean.ListBean listBean) {
        LinkComponent component = new LinkComponent();
        // type, link and content come straight from the bean; summary has no bean source and is
        // given "".
        if (listBean != null) {
            component.type = listBean.getType();
            component.link = listBean.isIsLink();
            component.summary = ""; // 默认空字符串
            component.content = listBean.getContent();
        }
        return component;
    }

    /**
     * 从EsHomeDetailsBean.DataBean合成LinkComponent
     */
    public static LinkComponent fromDetailsBean(EsHomeDetailsBean.DataBean detailsBean) {
        LinkComponent component = new LinkComponent();
        if (detailsBean != null) {
            component.type = detailsBean.getType();
            component.link = detailsBean.isIsLink();
            component.summary = ""; // 默认空字符串
            component.content = detailsBean.getContent();
        }
        return component;
    }

    /**
     * 从持久化组件合成LinkComponent
     */
    public static LinkComponent fromPersistenceComponent(ArticlePersistenceComponent persistence) {
        LinkComponent component = new LinkComponent();
        // A null persistence component leaves summary and content null and type 0.
        if (persistence != null) {
            component.type = persistence.type;
            component.link = persistence.link;
            component.summary = persistence.content;
            component.content = persistence.subtitle;
        }
        return component;
    }
}

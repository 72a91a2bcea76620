/*
 * Holds the identifiers of one article: a numeric id, the uuid, and a persistenceKey that every
 * factory here sets to that same uuid. Instances come from a list item, a details response or an
 * ArticlePersistenceComponent. A null input returns a fresh instance with id 0 and both strings
 * empty.
 */
package com.lorsanex.android_fr.model.ecsModel.component;

import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

/**
 * Identity Component
 * Dependencies: None (core identity component)
 * 
 * This component stores the article's core identification information
 */
public class IdentityComponent implements ParentAwareComponent {
    private BaseEntity parent;
    /**
     * Kind value 1 for getComponentKind.
     */
    public static int componentKind = 1;
    
    // Core identity fields
    public int id;

    /**
     * Starts as an empty string rather than null, so a component built from null input reports ""
     * for both uuid and persistenceKey.
     */
    public String uuid = "";


    public String persistenceKey = "";

    public IdentityComponent() {}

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
     * 从EsHomeArticleBean.DataBean.ListBean合成IdentityComponent
     */
    public static IdentityComponent fromListBean(EsHomeArticleBean.DataBean.ListBean listBean) {
        IdentityComponent component = new IdentityComponent();
        if (listBean != null) {
            component.id = listBean.getId();
            component.uuid = listBean.getUuid();
            component.persistenceKey = listBean.getUuid(); // 使用uuid作为persistenceKey
        }
        return component;
    }

    /**
     * 从EsHomeDetailsBean.DataBean合成IdentityComponent
     */
    public static IdentityComponent fromDetailsBean(EsHomeDetailsBean.DataBean detailsBean) {
        IdentityComponent component = new IdentityComponent();
        if (detailsBean != null) {
            component.id = detailsBean.getId();
            component.uuid = detailsBean.getUuid();
            component.persistenceKey = detailsBean.getUuid(); // 使用uuid作为persistenceKey
        }
        return component;
    }

    /**
     * 从持久化组件合成IdentityComponent
     */
    public static IdentityComponent fromPersistenceComponent(ArticlePersistenceComponent persistence) {
        IdentityComponent component = new IdentityComponent();
        // id stays 0 on this path because the persistence component has no numeric id field; only
        // its uuid is carried over, into both strings.
        if (persistence != null) {
            component.uuid = persistence.uuid;
            component.persistenceKey = persistence.uuid; // 使用持久化组件的uuid
        }
        return component;
    }
}

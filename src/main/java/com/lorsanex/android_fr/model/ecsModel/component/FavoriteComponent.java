/*
 * Tracks an article's favorite state, plus comments-open and offline flags, and can be built from
 * a list item, a details response or an ArticlePersistenceComponent. Every factory copies only the
 * collected flag and returns a new instance even for null input, so offline and commentsOpen stay
 * false unless code elsewhere sets them.
 */
package com.lorsanex.android_fr.model.ecsModel.component;

import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

/**
 * 收藏组件
 * 渲染依赖组件：收藏状态、评论状态、离线状态
 */
public class FavoriteComponent implements ParentAwareComponent {
    public boolean offline = false;
    private BaseEntity parent;
    /**
     * Kind value 256, returned by getComponentKind for every instance.
     */
    public static int componentKind = 256;
    
    // 收藏相关字段
    public boolean collected = false;
    public boolean commentsOpen = false;
    
    public FavoriteComponent() {}

    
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
     * 从EsHomeArticleBean.DataBean.ListBean合成FavoriteComponent
     */
    public static FavoriteComponent fromListBean(EsHomeArticleBean.DataBean.ListBean listBean) {
        FavoriteComponent component = new FavoriteComponent();
        // With a null bean, collected keeps its false default, so a missing item reads as not
        // favorited.
        if (listBean != null) {
            component.collected = listBean.isCollectStatus();
        }
        return component;
    }

    /**
     * 从EsHomeDetailsBean.DataBean合成FavoriteComponent
     */
    public static FavoriteComponent fromDetailsBean(EsHomeDetailsBean.DataBean detailsBean) {
        FavoriteComponent component = new FavoriteComponent();
        if (detailsBean != null) {
            component.collected = detailsBean.isCollectStatus();
        }
        return component;
    }

    /**
     * 从持久化组件合成FavoriteComponent
     */
    public static FavoriteComponent fromPersistenceComponent(ArticlePersistenceComponent persistence) {
        FavoriteComponent component = new FavoriteComponent();
        // Reads the persisted collected flag, which both persistence factories copy from
        // isCollectStatus.
        if (persistence != null) {
            component.collected = persistence.collected;
        }
        return component;
    }


}

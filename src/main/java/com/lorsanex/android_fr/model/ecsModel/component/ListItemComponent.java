/*
 * Holds the fields a list row shows: title, cover, type, item type, rank, publish time, remark and
 * an album article count. It can be built from a list item, a details response or an
 * ArticlePersistenceComponent, and each factory returns a new instance even for null input. No
 * factory here sets count, so it stays 0 unless a caller assigns it.
 */
package com.lorsanex.android_fr.model.ecsModel.component;

import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

/**
 * 列表项显示组件
 * 渲染依赖组件：标题、封面、列表样式、时间
 */
public class ListItemComponent implements ParentAwareComponent {
    private BaseEntity parent;
    public static int componentKind = 8;
    
    // 显示相关字段
    public String title;
    public String cover;
    public int rank;
    public int itemType;
    /**
     * Boxed Long, so it is null on a component built from null input; code that unboxes it into a
     * long must check for null first.
     */
    public Long publishTime;
    public int type;
    public String remark;
    /** 专辑文章数, read by AlbumCardHelper */
    public int count;
    
    public ListItemComponent() {}

    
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
     * 从EsHomeArticleBean.DataBean.ListBean合成ListItemComponent
     */
    public static ListItemComponent fromListBean(EsHomeArticleBean.DataBean.ListBean listBean) {
        ListItemComponent component = new ListItemComponent();
        // The bean factories set rank to 0 and remark to ""; with a null bean, remark stays null
        // instead.
        if (listBean != null) {
            component.type = listBean.getType();
            component.title = listBean.getTitle();
            component.cover = listBean.getCover();
            component.rank = 0; // 默认排名
            component.itemType = listBean.getItemType();
            component.publishTime = listBean.getPublishTime();
            component.remark = ""; // 默认空字符串
        }
        return component;
    }

    /**
     * 从EsHomeDetailsBean.DataBean合成ListItemComponent
     */
    public static ListItemComponent fromDetailsBean(EsHomeDetailsBean.DataBean detailsBean) {
        ListItemComponent component = new ListItemComponent();
        if (detailsBean != null) {
            component.type = detailsBean.getType();
            component.title = detailsBean.getTitle();
            component.cover = detailsBean.getCover();
            component.rank = 0; // 默认排名
            component.itemType = detailsBean.getItemType();
            component.publishTime = detailsBean.getPublishTime();
            component.remark = ""; // 默认空字符串
        }
        return component;
    }

    /**
     * 从持久化组件合成ListItemComponent
     */
    public static ListItemComponent fromPersistenceComponent(ArticlePersistenceComponent persistence) {
        ListItemComponent component = new ListItemComponent();
        // Unlike the bean paths, rank is not assigned here and keeps its default 0. remark is
        // copied from the persisted remark, and itemType comes from the persisted showType.
        if (persistence != null) {
            component.type = persistence.type;
            component.title = persistence.title;
            component.cover = persistence.coverUrl;
            component.itemType = persistence.showType;
            component.remark = persistence.remark;
            component.publishTime = persistence.publishTime;
        }
        return component;
    }


}

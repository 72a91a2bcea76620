/*
 * Holds the text fields an article card renders: title, source name, publish time, link flag,
 * content, label and pinned state. It can be built from an ArticleBean, a details DataBean or an
 * ArticlePersistenceComponent. Each factory returns a new instance even when its input is null, so
 * callers get defaults (null strings, 0 time, false flags) rather than null. The component is
 * attached to an entity through setParent and is identified by componentKind 64.
 */
package com.lorsanex.android_fr.model.ecsModel.component;

import com.lorsanex.android_fr.bean.home.ArticleBean;
import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

/**
 * Metadata Component
 * 渲染依赖组件：标题、来源、时间、内容
 */
public class ArticleMetaComponent implements ParentAwareComponent {
    private BaseEntity parent;
    /**
     * Shared by every instance and returned by getComponentKind; 64 differs from the kind value of
     * each other component in this package.
     */
    public static int componentKind = 64;
    
    // 内容元数据
    public String title;
    public String sourceName;
    public long publishTime;
    public boolean link;
    public String label;
    public String content;
    public boolean pinned;
    /** Read by ArticleCardHelper: H5 content of a media article gets contentPrefix before it. */
    public boolean isSupportH5;
    public String contentPrefix;
    
    public ArticleMetaComponent() {}

    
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
     * 从ArticleBean合成ArticleMetaComponent
     */
    public static ArticleMetaComponent fromArticleBean(ArticleBean articleBean) {
        ArticleMetaComponent component = new ArticleMetaComponent();
        // A null bean skips all copying. The two bean factories never set label, pinned,
        // isSupportH5 or contentPrefix, so those four keep their defaults either way.
        if (articleBean != null) {
            component.title = articleBean.getTitle();
            component.sourceName = articleBean.getSourceName();
            component.publishTime = articleBean.getPublishTime();
            component.link = articleBean.getLink();
            component.content = articleBean.getContent();
        }
        return component;
    }

    /**
     * 从EsHomeDetailsBean.DataBean合成ArticleMetaComponent
     */
    public static ArticleMetaComponent fromDetailsBean(EsHomeDetailsBean.DataBean detailsBean) {
        ArticleMetaComponent component = new ArticleMetaComponent();
        if (detailsBean != null) {
            component.title = detailsBean.getTitle();
            component.sourceName = detailsBean.getSourceName();
            component.publishTime = detailsBean.getPublishTime();
            component.link = detailsBean.isIsLink();
            component.content = detailsBean.getContent();
        }
        return component;
    }

    /**
     * 从持久化组件合成ArticleMetaComponent
     */
    public static ArticleMetaComponent fromPersistenceComponent(ArticlePersistenceComponent persistence) {
        ArticleMetaComponent component = new ArticleMetaComponent();
        // Only this factory also fills label and pinned, because the persistence component carries
        // them; isSupportH5 and contentPrefix still keep their defaults.
        if (persistence != null) {
            component.title = persistence.title;
            component.sourceName = persistence.sourceName;
            component.publishTime = persistence.publishTime;
            component.link = persistence.link;
            component.content = persistence.content;
            component.label = persistence.label;
            component.pinned = persistence.pinned;
        }
        return component;
    }


}

/*
 * Holds what a media player card needs: media URL, cover, description, source name, an auto-play
 * flag and a playback note. It can be built from a list item or a details response, and each
 * factory returns a new instance even for null input.
 */
package com.lorsanex.android_fr.model.ecsModel.component;

import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

/**
 * 媒体播放组件
 * 渲染依赖组件：封面、媒体地址、描述、来源信息
 */
public class MediaComponent implements ParentAwareComponent {
    /**
     * Defaults to false, and both factories set it to false again, so auto-play is off for every
     * component built here.
     */
    public boolean autoPlay = false;
    private BaseEntity parent;
    public static int componentKind = 16;
    
    // 媒体相关字段
    public String mediaUrl;
    public String cover;
    public String description;
    public String sourceName;
    public String playbackNote;
    
    public MediaComponent() {}

    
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
     * 从EsHomeArticleBean.DataBean.ListBean合成MediaComponent
     */
    public static MediaComponent fromListBean(EsHomeArticleBean.DataBean.ListBean listBean) {
        MediaComponent component = new MediaComponent();
        // A non-null bean gives playbackNote ""; a null bean leaves it null, so code reading it
        // sees different values in the two cases.
        if (listBean != null) {
            component.cover = listBean.getCover();
            component.mediaUrl = listBean.getMediaUrl();
            component.description = listBean.getDesc();
            component.sourceName = listBean.getSourceName();
            component.autoPlay = false; // 默认不自动播放
            component.playbackNote = ""; // 默认空字符串
        }
        return component;
    }

    /**
     * 从EsHomeDetailsBean.DataBean合成MediaComponent
     */
    public static MediaComponent fromDetailsBean(EsHomeDetailsBean.DataBean detailsBean) {
        MediaComponent component = new MediaComponent();
        // Copies the same fields as fromListBean, taking cover, mediaUrl, description and
        // sourceName from the details response.
        if (detailsBean != null) {
            component.cover = detailsBean.getCover();
            component.mediaUrl = detailsBean.getMediaUrl();
            component.description = detailsBean.getDesc();
            component.sourceName = detailsBean.getSourceName();
            component.autoPlay = false; // 默认不自动播放
            component.playbackNote = ""; // 默认空字符串
        }
        return component;
    }


}

/*
 * Stores the raw fields of one article so other components can be rebuilt from it, and lets that
 * data cross Android process or bundle boundaries as a Parcelable. Instances come from
 * fromListBean or fromDetailsBean, which copy the same fifteen fields from a list item or a
 * details response, or from CREATOR when unparceling. writeToParcel and the Parcel constructor
 * form a pair: they handle the same sixteen values in the same order, itemType first. Fields
 * outside that set, such as label, tag, pinned, imageUrls or subtitle, are not written and come
 * back as Java defaults after a round trip.
 */
package com.lorsanex.android_fr.model.ecsModel.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsanex.android_fr.bean.home.EsHomeArticleBean;
import com.lorsanex.android_fr.bean.home.EsHomeDetailsBean;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

import java.util.List;

/**
 * Persistence Component
 * Dependencies: None (data storage component)
 * 
 * Other components can be built from the data held in this component
 */
public class ArticlePersistenceComponent implements ParentAwareComponent, Parcelable {
    private BaseEntity parent;
    /**
     * Kind value 4, shared across instances and reported by getComponentKind.
     */
    public static int componentKind = 4;
    
    // Basic content fields
    public String uuid;
    public int type;
    public int showType;

    
    // Media fields
    public String coverUrl;
    public String mediaUrl;
    public String duration;


    public boolean link;
    
    // Social fields
    public String shareUrl;
    public boolean collected;
    
    public long publishTime;

    public String title;
    public String description;
    public String label;
    public String tag;
    public int priority;
    public List<String> imageUrls;
    // 序列化字段 (ArticleParcelHelper)
    public int index;
    public int count;
    public String summary;
    public long timestamp;
    public int status;
    public String linkUrl;
    public String imageUrl;
    public boolean supportH5;
    public int displayType;
    public String content;
    public String sourceName;

    public int itemType;
    public String remark;
    public String subtitle;
    public boolean pinned;
    public int sortOrder;

    /**
     * itemType is set to 0 here and neither bean factory assigns it, so 0 is the first value
     * writeToParcel emits for any factory-built component.
     */
    public ArticlePersistenceComponent() {
        this.itemType = 0;
    }

    public static ArticlePersistenceComponent newInstance() {
        return new ArticlePersistenceComponent();
    }


    @Override
    public void setParent(BaseEntity parent) {
        this.parent = parent;
    }

    @Override
    public BaseEntity getParent() {
        return parent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor reads values back by
        // position, so adding, removing or reordering a write without the matching read shifts
        // every later field and corrupts it. Booleans go out as one byte, 1 for true and 0 for
        // false.
        dest.writeInt(this.itemType);
        dest.writeString(this.uuid);
        dest.writeInt(this.type);
        dest.writeInt(this.showType);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.coverUrl);
        dest.writeString(this.content);
        dest.writeInt(this.displayType);
        dest.writeByte(this.link ? (byte) 1 : (byte) 0);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.duration);
        dest.writeString(this.sourceName);
        dest.writeLong(this.publishTime);
        dest.writeString(this.shareUrl);
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int getComponentKind() {
        return componentKind;
    }

    protected ArticlePersistenceComponent(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. For example, the tenth value is the link
        // byte, and any nonzero byte becomes true.
        this.itemType = in.readInt();
        this.uuid = in.readString();
        this.type = in.readInt();
        this.showType = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.coverUrl = in.readString();
        this.content = in.readString();
        this.displayType = in.readInt();
        this.link = in.readByte() != 0;
        this.mediaUrl = in.readString();
        this.duration = in.readString();
        this.sourceName = in.readString();
        this.publishTime = in.readLong();
        this.shareUrl = in.readString();
        this.collected = in.readByte() != 0;
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<ArticlePersistenceComponent>
            CREATOR = new Creator<ArticlePersistenceComponent>() {
        @Override
        public ArticlePersistenceComponent createFromParcel(Parcel source) {
            return new ArticlePersistenceComponent(source);
        }

        @Override
        public ArticlePersistenceComponent[] newArray(int size) {
            return new ArticlePersistenceComponent[size];
        }
    };

    /**
     * 从EsHomeArticleBean.DataBean.ListBean合成ArticlePersistenceComponent
     */
    public static ArticlePersistenceComponent fromListBean(EsHomeArticleBean.DataBean.ListBean listBean) {
        ArticlePersistenceComponent component = new ArticlePersistenceComponent();
        // A null list item yields an empty component with itemType 0 and every other field at its
        // default. displayType is filled from getShowType just like showType, so both hold the
        // same value after this factory.
        if (listBean != null) {
            component.uuid = listBean.getUuid();
            component.type = listBean.getType();
            component.showType = listBean.getShowType();
            component.title = listBean.getTitle();
            component.description = listBean.getDesc();
            component.coverUrl = listBean.getCover();
            component.content = listBean.getContent();
            component.displayType = listBean.getShowType();
            component.link = listBean.isIsLink();
            component.mediaUrl = listBean.getMediaUrl();
            component.duration = listBean.getDuration();
            component.sourceName = listBean.getSourceName();
            component.publishTime = listBean.getPublishTime();
            component.shareUrl = listBean.getShareUrl();
            component.collected = listBean.isCollectStatus();
        }
        return component;
    }

    /**
     * 从EsHomeDetailsBean.DataBean合成ArticlePersistenceComponent
     */
    public static ArticlePersistenceComponent fromDetailsBean(EsHomeDetailsBean.DataBean detailsBean) {
        ArticlePersistenceComponent component = new ArticlePersistenceComponent();
        // Mirrors fromListBean field for field, including displayType copying getShowType; a null
        // details bean likewise yields an empty component.
        if (detailsBean != null) {
            component.uuid = detailsBean.getUuid();
            component.type = detailsBean.getType();
            component.showType = detailsBean.getShowType();
            component.title = detailsBean.getTitle();
            component.description = detailsBean.getDesc();
            component.coverUrl = detailsBean.getCover();
            component.content = detailsBean.getContent();
            component.displayType = detailsBean.getShowType();
            component.link = detailsBean.isIsLink();
            component.mediaUrl = detailsBean.getMediaUrl();
            component.duration = detailsBean.getDuration();
            component.sourceName = detailsBean.getSourceName();
            component.publishTime = detailsBean.getPublishTime();
            component.shareUrl = detailsBean.getShareUrl();
            component.collected = detailsBean.isCollectStatus();
        }
        return component;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

}

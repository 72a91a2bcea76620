/*
 * Writes an article entity's persistence component into an Android Parcel, reads it back, and
 * rebuilds the entity's components from the stored mask. writeArticle emits the component mask and
 * then a fixed sequence of fields. readArticle must consume them in exactly that order and with
 * the same types, then hands the result to addComponents. addComponents also serves callers that
 * already hold a persistence component: each mask bit set in its itemType yields one component
 * built from it.
 */
package com.lorsanex.android_fr.ecs.view;

import android.os.Parcel;

import com.lorsanex.android_fr.model.ecsModel.component.ArticleMetaComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ArticlePersistenceComponent;
import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.LinkComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.component.MediaComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

import java.util.ArrayList;

public class ArticleParcelHelper extends EntityMaskHelper {
    /**
     * Only the persistence bit is required, since every serialized field comes from
     * ArticlePersistenceComponent.
     */
    private static int parcelMask = PERSISTENCE_MASK;

    public static int getBaseMask() {
        return parcelMask;
    }

    @Deprecated
    public static void writeArticle(Parcel dest, BaseEntity entity) {
        if (dest == null) {
            return;
        }
        // Written first so that readArticle can tell from the mask whether any fields follow.
        dest.writeInt(entity.componentMask);
        // When the entity lacks PERSISTENCE_MASK, only the mask is written.
        if (matchesMask(entity)) {
            // The field order and types here form the parcel layout, and readArticle reads them
            // back in the same sequence. Adding, removing or reordering a field needs the same
            // change there, or every later read shifts onto the wrong value.
            ArticlePersistenceComponent persistenceComponent = entity.getComponent(PERSISTENCE_MASK);
            dest.writeString(persistenceComponent.uuid);
            dest.writeInt(persistenceComponent.type);
            dest.writeString(persistenceComponent.title);
            dest.writeString(persistenceComponent.sourceName);
            dest.writeLong(persistenceComponent.publishTime);
            dest.writeString(persistenceComponent.content);
            dest.writeString(persistenceComponent.coverUrl);
            dest.writeInt(persistenceComponent.index);
            dest.writeInt(persistenceComponent.count);
            dest.writeString(persistenceComponent.summary);
            dest.writeString(persistenceComponent.description);
            dest.writeString(persistenceComponent.mediaUrl);
            dest.writeString(persistenceComponent.shareUrl);
            dest.writeLong(persistenceComponent.timestamp);
            dest.writeInt(persistenceComponent.status);
            dest.writeString(persistenceComponent.linkUrl);
            dest.writeString(persistenceComponent.imageUrl);
            dest.writeStringList(persistenceComponent.imageUrls);
            // Each boolean is written as a single byte, 1 or 0, and read back as != 0.
            dest.writeByte((byte) (persistenceComponent.collected ? 1 : 0));
            dest.writeByte((byte) (persistenceComponent.supportH5 ? 1 : 0));
            dest.writeByte((byte) (persistenceComponent.link ? 1 : 0));
        }
    }

    public static boolean matchesMask(BaseEntity entity) {
        return entity.hasComponent(getBaseMask());
    }

    /**
     * Returns without effect when entity is null. The component itself must not be null.
     */
    public static void addComponents(BaseEntity entity, ArticlePersistenceComponent component) {
        if (entity == null) {
            return;
        }
        // Each test (itemType | X) == itemType holds only when every bit of X is already set in
        // itemType. For example, itemType 69 (1 | 4 | 64) adds the identity, persistence and meta
        // components and skips list-item, media, favorite and link.
        int itemType = component.itemType;
        //identity
        if ((itemType | IDENTITY_MASK) == itemType) {
            IdentityComponent identityComponent = IdentityComponent.fromPersistenceComponent(component);
            entity.addComponent(identityComponent);
        }

        //persistence
        if ((itemType | PERSISTENCE_MASK) == itemType) {
            // The same component object passed in is attached, so later changes to it are visible
            // through the entity.
            entity.addComponent(component);
        }

        //listItem
        if ((itemType | LIST_ITEM_MASK) == itemType) {
            ListItemComponent listItemComponent = ListItemComponent.fromPersistenceComponent(component);
            entity.addComponent(listItemComponent);
        }

        //media
        if ((itemType | MEDIA_MASK) == itemType) {
            // The media component starts new; nothing from the persistence component is copied
            // into it here.
            entity.addComponent(new MediaComponent());
        }

        //meta
        if ((itemType | ARTICLE_META_MASK) == itemType) {
            ArticleMetaComponent metaComponent = ArticleMetaComponent.fromPersistenceComponent(component);
            entity.addComponent(metaComponent);
        }

        //favorite
        if ((itemType | FAVORITE_MASK) == itemType) {
            FavoriteComponent favoriteComponent = FavoriteComponent.fromPersistenceComponent(component);
            entity.addComponent(favoriteComponent);
        }

        //link
        if ((itemType | LINK_MASK) == itemType) {
            LinkComponent linkComponent = LinkComponent.fromPersistenceComponent(component);
            entity.addComponent(linkComponent);
        }

    }

    @Deprecated
    public static void readArticle(Parcel source, BaseEntity destEntity) {
        // The parcel's mask becomes the itemType from which addComponents rebuilds each component.
        int componentMask = source.readInt();
        // This is the same all-bits test as in addComponents. Without the persistence bit, only
        // the mask is consumed and destEntity is left untouched, which matches writeArticle
        // writing only the mask in that case.
        if ((componentMask | PERSISTENCE_MASK) != componentMask) {
            return;
        }
        ArticlePersistenceComponent persistenceComponent = ArticlePersistenceComponent.newInstance();
        persistenceComponent.itemType = componentMask;
        persistenceComponent.uuid = source.readString();
        persistenceComponent.type = source.readInt();
        persistenceComponent.title = source.readString();
        persistenceComponent.sourceName = source.readString();
        persistenceComponent.publishTime = source.readLong();
        persistenceComponent.content = source.readString();
        persistenceComponent.coverUrl = source.readString();
        persistenceComponent.index = source.readInt();
        persistenceComponent.count = source.readInt();
        persistenceComponent.summary = source.readString();
        persistenceComponent.description = source.readString();
        persistenceComponent.mediaUrl = source.readString();
        persistenceComponent.shareUrl = source.readString();
        persistenceComponent.timestamp = source.readLong();
        persistenceComponent.status = source.readInt();
        persistenceComponent.linkUrl = source.readString();
        persistenceComponent.imageUrl = source.readString();
        // readStringList fills an existing list, so the list is created first.
        persistenceComponent.imageUrls = new ArrayList<>();
        source.readStringList(persistenceComponent.imageUrls);
        persistenceComponent.collected = source.readByte() != 0;
        persistenceComponent.supportH5 = (source.readByte() != 0);
        persistenceComponent.link = (source.readByte() != 0);
        // If destEntity is null, addComponents returns without effect, but the parcel data has
        // still been consumed.
        addComponents(destEntity, persistenceComponent);
    }
}

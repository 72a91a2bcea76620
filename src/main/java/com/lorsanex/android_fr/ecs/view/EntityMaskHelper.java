/*
 * Holds the component bit constants shared by the helper subclasses, plus a base-mask check that
 * each subclass re-declares with its own mask.
 */
package com.lorsanex.android_fr.ecs.view;

import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

public class EntityMaskHelper {
    // component bits of an entity
    static final int IDENTITY_MASK = 1;
    static final int PERSISTENCE_MASK = 4;
    static final int LIST_ITEM_MASK = 8;
    static final int MEDIA_MASK = 16;
    static final int ARTICLE_META_MASK = 64;
    static final int FAVORITE_MASK = 256;
    static final int LINK_MASK = 512;
    static final int SHARE_MASK = 1024;

    /**
     * This field is never assigned here, so it keeps its default value of 0.
     */
    private static int baseMask;

    public static int getBaseMask() {
        return baseMask;
    }

    public static boolean matchesMask(BaseEntity entity) {
        return entity.hasComponent(getBaseMask());
    }
}

/*
 * Reads the list-item and favorite components of an album entity to give its article count and
 * rank, and a title/cover/collected map for the card. The album mask combines the identity,
 * list-item and favorite bits, and matchesMask passes that combined value to the entity's
 * hasComponent check.
 */
package com.lorsanex.android_fr.ecs.view;

import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

import java.util.HashMap;

public class AlbumCardHelper extends EntityMaskHelper {
    private static int albumMask = IDENTITY_MASK | LIST_ITEM_MASK | FAVORITE_MASK;

    public static int getBaseMask() {
        return albumMask;
    }

    /**
     * 专辑文章数
     */
    public static int getAlbumCount(BaseEntity entity) {
        // -1 marks a missing list-item component, so a caller can tell it apart from a real count
        // of zero.
        ListItemComponent listItemComponent = entity.getComponent(LIST_ITEM_MASK);
        if (listItemComponent == null) {
            return -1;
        }
        return listItemComponent.count;
    }

    /**
     * 专辑序号
     */
    public static int getAlbumIndex(BaseEntity entity) {
        // Uses the same -1 fallback as getAlbumCount but returns the rank.
        ListItemComponent listItemComponent = entity.getComponent(LIST_ITEM_MASK);
        if (listItemComponent == null) {
            return -1;
        }
        return listItemComponent.rank;
    }

    /**
     * entity专辑参数映射
     */
    public static HashMap<String, Object> toAlbumMap(BaseEntity entity) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        ListItemComponent listItemComponent = entity.getComponent(LIST_ITEM_MASK);
        FavoriteComponent favoriteComponent = entity.getComponent(FAVORITE_MASK);
        // Neither component is null-checked, so the entity must already carry list-item and
        // favorite components or this throws NullPointerException.
        stringObjectHashMap.put("title", listItemComponent.title);
        stringObjectHashMap.put("cover", listItemComponent.cover);
        stringObjectHashMap.put("hasCollected", favoriteComponent.collected);
        return stringObjectHashMap;
    }

    public static boolean matchesMask(BaseEntity entity) {
        return entity.hasComponent(getBaseMask());
    }
}

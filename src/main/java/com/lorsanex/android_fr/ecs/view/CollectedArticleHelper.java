/*
 * Builds a uuid-and-collected map from an entity's identity and favorite components, or returns
 * null when there is no favorite component.
 */
package com.lorsanex.android_fr.ecs.view;

import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

import java.util.HashMap;

public class CollectedArticleHelper extends EntityMaskHelper {
    private static int collectedMask = IDENTITY_MASK | FAVORITE_MASK;

    public static int getBaseMask() {
        return collectedMask;
    }

    public static HashMap<String, Object> toCollectedArticleMap(BaseEntity entity) {
        if (entity.hasComponent(FAVORITE_MASK)) {
            // Only the favorite bit is checked, so the identity component is assumed present. An
            // entity with a favorite component but no identity component throws
            // NullPointerException at the uuid read.
            IdentityComponent identityComponent = entity.getComponent(IDENTITY_MASK);
            FavoriteComponent favoriteComponent = entity.getComponent(FAVORITE_MASK);
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("articleUuid", identityComponent.uuid);
            stringObjectHashMap.put("hasCollected", favoriteComponent.collected);
            return stringObjectHashMap;
        } else {
            return null;
        }
    }

    public static boolean matchesMask(BaseEntity entity) {
        return entity.hasComponent(getBaseMask());
    }
}

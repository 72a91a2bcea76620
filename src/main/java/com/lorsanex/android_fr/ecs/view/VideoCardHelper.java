/*
 * Reads and updates an entity's media component for video cards. It builds a map of cover,
 * description, source name and media URL, returns a playback note string, and sets an autoplay
 * flag. toVideoMap returns null unless matchesMask passes. getVideoTag and setVideoFlag make no
 * check, so they need a media component to be present.
 */
package com.lorsanex.android_fr.ecs.view;

import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.MediaComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

import java.util.HashMap;

public class VideoCardHelper extends EntityMaskHelper {
    private static int videoMask = IDENTITY_MASK | MEDIA_MASK | FAVORITE_MASK;

    public static int getBaseMask() {
        return videoMask;
    }

    public static HashMap<String, Object> toVideoMap(BaseEntity entity) {
        if (!matchesMask(entity)) {
            return null;
        }
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        MediaComponent mediaComponent = entity.getComponent(MEDIA_MASK);
        FavoriteComponent favoriteComponent = entity.getComponent(FAVORITE_MASK);
        stringObjectHashMap.put("cover", mediaComponent.cover);
        stringObjectHashMap.put("desc", mediaComponent.description);
        stringObjectHashMap.put("sourceName", mediaComponent.sourceName);
        stringObjectHashMap.put("mediaUrl", mediaComponent.mediaUrl);
        return stringObjectHashMap;
    }

    public static String getVideoTag(BaseEntity entity) {
        MediaComponent mediaComponent = entity.getComponent(MEDIA_MASK);
        return mediaComponent.playbackNote;
    }

    public static boolean matchesMask(BaseEntity entity) {
        return entity.hasComponent(getBaseMask());
    }

    public static void setVideoFlag(BaseEntity entity, boolean start) {
        MediaComponent mediaComponent = entity.getComponent(MEDIA_MASK);
        // This writes to the component object the entity holds, so any later reader of the
        // entity's media component sees the new flag.
        mediaComponent.autoPlay = start;
    }
}

/*
 * Maps a share component into the keys a share action reads, picking either a remote image or the
 * bundled app icon. Returns null when the entity has no share component.
 */
package com.lorsanex.android_fr.ecs.view;

import android.text.TextUtils;

import com.lorsanex.android_fr.R;
import com.lorsanex.android_fr.model.ecsModel.component.ShareComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

import java.util.HashMap;

public class ShareInfoHelper extends EntityMaskHelper {
    /**
     * The base mask is identity | share; toShareMap checks only SHARE_MASK.
     */
    private static int shareMask = IDENTITY_MASK | SHARE_MASK;

    public static int getBaseMask() {
        return shareMask;
    }

    public static HashMap<String, Object> toShareMap(BaseEntity entity){
        if (entity.hasComponent(SHARE_MASK)) {
            ShareComponent component = entity.getComponent(SHARE_MASK);
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("articleUuid", component.uuid);
            stringObjectHashMap.put("title", component.title);
            stringObjectHashMap.put("desc",component.description);
            stringObjectHashMap.put("url",component.shareUrl);
            // A non-empty cover goes under imgUrl. Otherwise the app icon's resource id goes under
            // a different key, imgLink, so consumers must check both keys.
            if (!TextUtils.isEmpty(component.cover)){
                stringObjectHashMap.put("imgUrl",component.cover );
            }else{
                stringObjectHashMap.put("imgLink", R.mipmap.share_app_icon);
            }
            return stringObjectHashMap;
        }else{
            return  null;
        }
    }

    public static boolean matchesMask(BaseEntity entity){

        return entity.hasComponent(getBaseMask());
    }
}

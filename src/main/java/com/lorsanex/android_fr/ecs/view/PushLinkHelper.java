/*
 * Opens a screen for a pushed entity, chosen by the link component's flag. openPushLink handles
 * only link entries and returns false for the rest. openPushOrDetails instead sends non-link
 * entries to the details screen. Both require the identity and link mask before touching any
 * component, and the boolean result tells whether an activity was started.
 */
package com.lorsanex.android_fr.ecs.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.LinkComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;
import com.lorsanex.android_fr.push.LinkPushActivity;
import com.lorsanex.android_fr.ui.home.home_details.HomeDetailsActivity;

public class PushLinkHelper extends EntityMaskHelper {
    private static int pushMask = IDENTITY_MASK | LINK_MASK;

    public static int getBaseMask() {
        return pushMask;
    }

    public static boolean openPushLink(Context context, BaseEntity entity) {
        if (matchesMask(entity)) {
            LinkComponent linkComponent = entity.getComponent(LINK_MASK);
            Bundle bundle = new Bundle();
            if (linkComponent.link) {
                // A non-empty summary is shown in preference to the content; the content is used
                // only as the fallback.
                bundle.putString("content", TextUtils.isEmpty(linkComponent.summary) ? linkComponent.content : linkComponent.summary);
                Intent intent = new Intent(context, LinkPushActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public static boolean matchesMask(BaseEntity entity) {
        return entity.hasComponent(getBaseMask());
    }

    public static boolean openPushOrDetails(Context context, BaseEntity entity) {
        if (matchesMask(entity)) {
            IdentityComponent identityComponent = entity.getComponent(IDENTITY_MASK);
            LinkComponent linkComponent = entity.getComponent(LINK_MASK);
            Bundle bundle = new Bundle();
            Intent intent;
            // Unlike openPushLink, the link branch here also passes the uuid.
            if (linkComponent.link) {
                String content = TextUtils.isEmpty(linkComponent.summary) ? linkComponent.content : linkComponent.summary;
                String uuid = identityComponent.uuid;
                bundle.putString("content", content);
                bundle.putString("uuid", uuid);
                intent = new Intent(context, LinkPushActivity.class);
            } else {
                // A null or empty uuid falls back to the numeric id as a string, so id 42 is sent
                // as "42".
                bundle.putString("uuid", TextUtils.isEmpty(identityComponent.uuid) ? String.valueOf(identityComponent.id) : identityComponent.uuid);
                intent = new Intent(context, HomeDetailsActivity.class);
            }
            intent.putExtras(bundle);
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}

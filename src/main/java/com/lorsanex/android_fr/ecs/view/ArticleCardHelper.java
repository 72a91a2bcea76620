/*
 * Turns an article entity's meta component into a string-keyed map for an article card, choosing
 * the content text from the link and H5 flags. toArticleMap returns null when there is no meta
 * component. Otherwise it calls getArticleContent, which relies on that same component being
 * present. matchesMask pairs the identity/favorite base mask with any one of three further
 * component bits.
 */
package com.lorsanex.android_fr.ecs.view;

import com.lorsanex.android_fr.model.ecsModel.component.ArticleMetaComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

import java.util.HashMap;

public class ArticleCardHelper extends EntityMaskHelper {
    private static int articleMask = IDENTITY_MASK | FAVORITE_MASK;

    public static int getBaseMask() {
        return articleMask;
    }

    public static HashMap<String, Object> toArticleMap(BaseEntity entity) {
        if (entity.hasComponent(ARTICLE_META_MASK)) {
            ArticleMetaComponent articleMetaComponent = entity.getComponent(ARTICLE_META_MASK);
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("title", articleMetaComponent.title);
            stringObjectHashMap.put("sourceName", articleMetaComponent.sourceName);
            stringObjectHashMap.put("publishTime", articleMetaComponent.publishTime);
            // The content goes through getArticleContent so the link and H5 rules apply, instead
            // of using the raw field.
            stringObjectHashMap.put("content", getArticleContent(entity));
            stringObjectHashMap.put("isSupportH5", articleMetaComponent.isSupportH5);
            stringObjectHashMap.put("isLink", articleMetaComponent.link);
            return stringObjectHashMap;
        } else {
            return null;
        }
    }

    public static String getArticleContent(BaseEntity entity) {
        ArticleMetaComponent articleMetaComponent = entity.getComponent(ARTICLE_META_MASK);
        // Link is checked first, so a link article that also supports H5 and has a media component
        // still gets its raw content without the prefix.
        if (articleMetaComponent.link) {
            return articleMetaComponent.content;
        }
        // For example, with isSupportH5 true, a media component present, prefix P and content C,
        // the result is "PC". Without the media component it falls through to the raw content.
        if (articleMetaComponent.isSupportH5 && entity.hasComponent(MEDIA_MASK)) {
            return articleMetaComponent.contentPrefix + articleMetaComponent.content;
        }
        return articleMetaComponent.content;
    }

    public static boolean matchesMask(BaseEntity entity) {
        // The base mask must pass, and so must at least one of the literal bits 32,
        // ARTICLE_META_MASK or 128; 32 and 128 have no named constant in EntityMaskHelper.
        return entity.hasComponent(getBaseMask()) &&
                (entity.hasComponent(32) ||
                        entity.hasComponent(ARTICLE_META_MASK) ||
                        entity.hasComponent(128));
    }
}

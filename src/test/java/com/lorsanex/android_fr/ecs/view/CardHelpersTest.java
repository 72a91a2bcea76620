/*
 * Exercises the card helpers that turn a BaseEntity's components into maps or single values, and
 * the parcel helper that writes an entity and reads it back. The first test adds components to one
 * entity one at a time and checks what each helper returns as the set grows, so each assertion
 * depends on the components added before it. The second test writes two entities and a trailing
 * string into one Parcel, then reads them back in the same order.
 */
package com.lorsanex.android_fr.ecs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.lorsanex.android_fr.model.ecsModel.component.ArticleMetaComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ArticlePersistenceComponent;
import com.lorsanex.android_fr.model.ecsModel.component.FavoriteComponent;
import com.lorsanex.android_fr.model.ecsModel.component.IdentityComponent;
import com.lorsanex.android_fr.model.ecsModel.component.ListItemComponent;
import com.lorsanex.android_fr.model.ecsModel.component.MediaComponent;
import com.lorsanex.android_fr.model.ecsModel.entity.BaseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The collected-article, album, article and video card helpers read an entity's components; the
 * parcel helper writes and reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class CardHelpersTest {

    @Test
    public void collectedAlbumArticleAndVideoCardsReadTheirComponents() {
        BaseEntity entity = new BaseEntity();
        IdentityComponent identity = new IdentityComponent();
        identity.uuid = "a1";
        entity.addComponent(identity);
        // With only the identity component, the collected-article map is null. The favorite
        // component added next turns it into the two-key map.
        assertNull(CollectedArticleHelper.toCollectedArticleMap(entity));
        FavoriteComponent favorite = new FavoriteComponent();
        favorite.collected = true;
        entity.addComponent(favorite);
        assertEquals(Map.of("articleUuid", "a1", "hasCollected", true), CollectedArticleHelper.toCollectedArticleMap(entity));
        // Before a list item component exists, the album count reads -1 and the mask check fails.
        assertEquals(-1, AlbumCardHelper.getAlbumCount(entity));
        assertFalse(AlbumCardHelper.matchesMask(entity));
        ListItemComponent item = new ListItemComponent();
        item.title = "Été";
        item.rank = 2;
        item.count = 7;
        entity.addComponent(item);
        assertTrue(AlbumCardHelper.matchesMask(entity));
        assertEquals(7, AlbumCardHelper.getAlbumCount(entity));
        assertEquals(2, AlbumCardHelper.getAlbumIndex(entity));
        // withoutNulls drops the null-valued keys of the album map. Only the list item's title and
        // the favorite component's collected flag are left to compare.
        assertEquals(Map.of("title", "Été", "hasCollected", true), withoutNulls(AlbumCardHelper.toAlbumMap(entity)));

        // The article map stays null until an ArticleMetaComponent is added.
        assertNull(ArticleCardHelper.toArticleMap(entity));
        ArticleMetaComponent meta = new ArticleMetaComponent();
        meta.content = "<p>Texte</p>";
        meta.contentPrefix = "<style></style>";
        meta.isSupportH5 = true;
        entity.addComponent(meta);
        assertTrue(ArticleCardHelper.matchesMask(entity));
        assertEquals("<p>Texte</p>", ArticleCardHelper.toArticleMap(entity).get("content"));
        // The video map is null before a MediaComponent is added.
        assertNull(VideoCardHelper.toVideoMap(entity));
        MediaComponent media = new MediaComponent();
        media.description = "Répétition";
        media.playbackNote = "Direct";
        entity.addComponent(media);
        // While link is false, the content is the prefix followed by the body: "<style></style>" +
        // "<p>Texte</p>".
        assertEquals("<style></style><p>Texte</p>", ArticleCardHelper.getArticleContent(entity));
        // Changing link on the component that is already added shows in the helpers' next reads.
        // The map's isLink becomes true and the content loses its prefix.
        meta.link = true;
        assertEquals(true, ArticleCardHelper.toArticleMap(entity).get("isLink"));
        assertEquals("<p>Texte</p>", ArticleCardHelper.getArticleContent(entity));

        assertEquals("Répétition", VideoCardHelper.toVideoMap(entity).get("desc"));
        assertEquals("Direct", VideoCardHelper.getVideoTag(entity));
        // The flag lands on the same MediaComponent instance that the test holds.
        VideoCardHelper.setVideoFlag(entity, true);
        assertTrue(media.autoPlay);
    }

    @Test
    public void parcelledArticleKeepsItsComponentsAndWhatFollows() {
        // An entity with only a favorite component is written first. This shows that reading it
        // back consumes exactly its own share of the parcel.
        BaseEntity plain = new BaseEntity();
        plain.addComponent(new FavoriteComponent());
        BaseEntity article = new BaseEntity();
        ArticlePersistenceComponent persistence = new ArticlePersistenceComponent();
        persistence.uuid = "a1";
        persistence.collected = true;
        article.addComponent(persistence);
        article.addComponent(IdentityComponent.fromPersistenceComponent(persistence));
        article.addComponent(FavoriteComponent.fromPersistenceComponent(persistence));
        Parcel parcel = Parcel.obtain();
        ArticleParcelHelper.writeArticle(parcel, plain);
        ArticleParcelHelper.writeArticle(parcel, article);
        // A trailing string after both entities checks that each readArticle stops right where the
        // matching writeArticle ended.
        parcel.writeString("suite");
        // Parcel reads continue from the current data position, so the parcel is rewound to the
        // start before reading.
        parcel.setDataPosition(0);
        BaseEntity plainRead = new BaseEntity();
        ArticleParcelHelper.readArticle(parcel, plainRead);
        BaseEntity read = new BaseEntity();
        ArticleParcelHelper.readArticle(parcel, read);
        assertEquals("suite", parcel.readString());
        parcel.recycle();
        // The plain entity comes back with an empty component mask, so its favorite component is
        // not restored.
        assertEquals(0, plainRead.componentMask);
        assertEquals(Map.of("articleUuid", "a1", "hasCollected", true), CollectedArticleHelper.toCollectedArticleMap(read));
        // The lookup with 4 returns the ArticlePersistenceComponent, which carries the written
        // uuid.
        assertEquals("a1", ((ArticlePersistenceComponent) read.getComponent(4)).uuid);
    }

    /**
     * Removes null values in place through the map's values view, so the map passed in must be
     * mutable. Returns the same map so it can be used inline.
     */
    private static Map<String, Object> withoutNulls(Map<String, Object> map) {
        map.values().removeIf(value -> value == null);
        return map;
    }
}

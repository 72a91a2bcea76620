/*
 * Checks DataStoreManager's search history: records are kept per type, a keyword searched again is
 * stored once in the newest place, removeRecord drops a single record and clearRecords empties
 * only its own type. Both types are cleared first, so records left in the shared instance cannot
 * change the lists.
 */
package com.lorsanex.android_fr.utils;

import static org.junit.Assert.assertEquals;

import com.jalviren.gen.entity.SearchHistoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataStoreManagerTest {

    /**
     * Keeps the order in which loadRecords returns the records.
     */
    private static List<String> keywords(List<SearchHistoryEntity> records) {
        List<String> keywords = new ArrayList<>();
        for (SearchHistoryEntity record : records) {
            keywords.add(record.getKeyword());
        }
        return keywords;
    }

    @Test
    public void keywordSearchedAgainBecomesNewestOnceAndClearKeepsOtherTypes() {
        DataStoreManager store = DataStoreManager.store.getInstance();
        store.clearRecords(1);
        store.clearRecords(2);
        store.addRecord("climat", 1);
        store.addRecord("sport", 1);
        store.addRecord("climat", 1);
        store.addRecord("climat", 2);
        // climat, sport, climat under type 1 leaves sport then climat, since the repeat moves
        // climat after sport; climat under type 2 is a separate record.
        assertEquals(List.of("sport", "climat"), keywords(store.loadRecords(1)));

        // The first record is sport, so only climat remains.
        store.removeRecord(store.loadRecords(1).get(0));
        assertEquals(List.of("climat"), keywords(store.loadRecords(1)));

        store.clearRecords(1);
        assertEquals(List.of(), keywords(store.loadRecords(1)));
        assertEquals(List.of("climat"), keywords(store.loadRecords(2)));
    }
}

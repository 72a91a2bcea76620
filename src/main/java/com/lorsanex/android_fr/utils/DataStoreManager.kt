package com.lorsanex.android_fr.utils

import com.jalviren.gen.SearchHistoryEntityDao
import com.jalviren.gen.entity.SearchHistoryEntity
import com.lorsanex.android_fr.MyApplication

/**
 * Local search history in the greenDAO table, one list per type. Records come back oldest first;
 * a keyword stored again leaves its old row and becomes the newest.
 */
class DataStoreManager {
    private val dao: SearchHistoryEntityDao = MyApplication.getApp().component.searchHistoryEntityDao

    fun loadRecords(type: Int): MutableList<SearchHistoryEntity> {
        return dao.queryBuilder().where(SearchHistoryEntityDao.Properties.Type.eq(type))
            .orderAsc(SearchHistoryEntityDao.Properties.Id).list()
    }

    fun addRecord(keyword: String, type: Int) {
        // Every row of this type with the same keyword is deleted first, so a keyword is stored at
        // most once per type.
        dao.deleteInTx(dao.queryBuilder().where(SearchHistoryEntityDao.Properties.Type.eq(type),
            SearchHistoryEntityDao.Properties.Keyword.eq(keyword)).list())
        // A null id lets the database assign one, and loadRecords sorts on that id.
        dao.insert(SearchHistoryEntity(null, keyword, type))
    }

    fun removeRecord(record: SearchHistoryEntity) {
        dao.delete(record)
    }

    fun clearRecords(type: Int) {
        dao.deleteInTx(loadRecords(type))
    }

    companion object store {
        /**
         * Built on first use; Kotlin's default lazy is synchronized, so there is one instance
         * across threads.
         */
        val instance by lazy { DataStoreManager() }
    }
}

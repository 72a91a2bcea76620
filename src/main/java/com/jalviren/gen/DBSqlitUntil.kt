/*
 * Builds a DAO session over the writable xinhua.db database when the class is constructed, and
 * shares one instance through synchronized accessors.
 */
package com.jalviren.gen

import com.lorsanex.android_fr.MyApplication

class DBSqlitUntil {
    var mDaoSession: DaoSession? = null

    init {
        initDb()
    }

    private fun initDb() {
        val helper = AppDaoMaster.DropAllOpenHelper(MyApplication.getApp(),"xinhua.db",null)
        val db = helper.writableDatabase //得到数据库
        mDaoSession = AppDaoMaster(db).newSession()
    }

    companion object {

        var instance = DBSqlitUntil()
            @Synchronized get
            @Synchronized private set
    }
}

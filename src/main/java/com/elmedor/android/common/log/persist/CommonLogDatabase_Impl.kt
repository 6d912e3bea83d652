package com.elmedor.android.common.log.persist

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.log.dao.LogItemDao
import app.log.dao.LogItemDaoImpl

/**
 * Hand-written Room implementation of CommonLogDatabase (the project has no annotation processor);
 * Room.databaseBuilder finds it by the `_Impl` name.
 */
class CommonLogDatabase_Impl : CommonLogDatabase() {
    private val dao by lazy { LogItemDaoImpl(this) }

    override fun logItemDao(): LogItemDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `common_log_table` (`header` TEXT NOT NULL, `url` TEXT NOT NULL, " +
                        "`network_state` INTEGER NOT NULL, `extras` TEXT NOT NULL, `category` TEXT NOT NULL, " +
                        "`priority` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
                )
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `common_log_table`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "common_log_table")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `common_log_table`")
    }

    private companion object {
        const val IDENTITY_HASH = "common_log_table_v1"
    }
}

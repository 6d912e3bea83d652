package com.elmedor.common.log.storage

import androidx.room.DatabaseConfiguration
import androidx.room.EntityInsertionAdapter
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import app.lib.common.log.item.OdaLogDataItem

/**
 * Hand-written Room implementation of OdaLogDatabase (the project has no annotation processor).
 */
class OdaLogDatabase_Impl : OdaLogDatabase() {
    private val dao by lazy { OdaLogDaoImpl(this) }

    override fun logDao(): OdaLogDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `oda_log_table` (`content` TEXT NOT NULL, `priority` INTEGER NOT NULL, " +
                        "`lastUpdateTime` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `oda_log_table`")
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

    override fun createInvalidationTracker() = InvalidationTracker(this, "oda_log_table")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `oda_log_table`")
    }

    private companion object {
        const val IDENTITY_HASH = "oda_log_table_v1"
    }
}

class OdaLogDaoImpl(private val database: OdaLogDatabase) : OdaLogDao {
    private val insertAdapter = object : EntityInsertionAdapter<OdaLogDataItem>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `oda_log_table` (`content`,`priority`,`lastUpdateTime`,`id`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: OdaLogDataItem) {
            statement.bindString(1, entity.content)
            statement.bindLong(2, entity.priority.toLong())
            statement.bindLong(3, entity.lastUpdateTime)
            statement.bindLong(4, entity.id)
        }
    }

    override fun insertAll(items: List<OdaLogDataItem>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(items)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun queryLastId(): Long {
        val query = RoomSQLiteQuery.acquire(
            "SELECT IFNULL((SELECT id FROM oda_log_table ORDER BY lastUpdateTime DESC, rowid DESC LIMIT 1), -1)", 0
        )
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getLong(0) else -1L
        } finally {
            cursor.close()
            query.release()
        }
    }
}

package com.elmedor.common.log.storage

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * What Room would generate into the `_Impl` of a database of one table at version 1, written by hand (the project
 * has no annotation processor): the open helper that creates [table] with [createSql], its tracker, and clearing.
 * Both are read while RoomDatabase is constructed: subclasses give them as getters, not stored values.
 */
abstract class OneTableDatabase : RoomDatabase() {
    protected abstract val table: String
    protected abstract val createSql: String

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val identityHash = "${table}_v1"
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(createSql)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                db.execSQL(RoomMasterTable.createInsertQuery(identityHash))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `$table`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, identityHash, identityHash)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, table)

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `$table`")
    }
}

package com.elmedor.common.log.storage

import androidx.room.Database
import androidx.room.Room
import app.lib.common.log.item.OdaLogDataItem
import app.log.Logger

/**
 * Room database of the local log store: StorageTree's lines, at most 100000 of them, as the ids
 * wrap around and a new line replaces the old one with its id.
 */
@Database(entities = [OdaLogDataItem::class], version = 1, exportSchema = false)
abstract class OdaLogDatabase : OneTableDatabase() {
    override val table get() = "oda_log_table"
    override val createSql
        get() = "CREATE TABLE IF NOT EXISTS `oda_log_table` (`content` TEXT NOT NULL, `priority` INTEGER NOT NULL, " +
            "`lastUpdateTime` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))"

    abstract fun logDao(): OdaLogDao

    companion object {
        private var database: OdaLogDatabase? = null

        /** Null until Logger has the application. */
        @JvmStatic
        val instance: OdaLogDatabase?
            @Synchronized get() {
                if (database == null) {
                    val application = Logger.application ?: return null
                    database = Room.databaseBuilder(application, OdaLogDatabase::class.java, "oda_log.db").build()
                }
                return database
            }
    }
}

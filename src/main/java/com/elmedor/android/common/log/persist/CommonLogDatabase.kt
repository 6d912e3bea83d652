/*
 * Declares the Room database of queued log items with LogItem as its one entity and three
 * registered type converters. OneTableDatabase builds its open helper from table and createSql.
 * The companion hands out one lazily built instance stored in common_log.db.
 */
package com.elmedor.android.common.log.persist

import androidx.room.Database
import androidx.room.Room
import androidx.room.TypeConverters
import app.log.dao.ExtrasConverter
import app.log.dao.HeaderConverter
import app.log.dao.LogItemDao
import app.log.dao.PriorityConverter
import com.elmedor.android.common.log.model.LogItem
import com.elmedor.common.log.storage.OneTableDatabase
import common.log.CommonLogger

/**
 * Room database of the logs that wait for another upload try.
 */
@Database(entities = [LogItem::class], version = 1, exportSchema = false)
@TypeConverters(HeaderConverter::class, ExtrasConverter::class, PriorityConverter::class)
abstract class CommonLogDatabase : OneTableDatabase() {
    override val table get() = "common_log_table"
    /**
     * These columns must match what LogItemDao binds and reads. The open helper's schema check
     * always reports valid, so nothing else compares them.
     */
    override val createSql
        get() = "CREATE TABLE IF NOT EXISTS `common_log_table` (`header` TEXT NOT NULL, `url` TEXT NOT NULL, " +
            "`network_state` INTEGER NOT NULL, `extras` TEXT NOT NULL, `category` TEXT NOT NULL, " +
            "`priority` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

    abstract fun logItemDao(): LogItemDao

    companion object {
        /** Opened on first use with the context that CommonLogger was given at start. */
        private val database by lazy {
            // Kotlin's lazy is synchronized by default, so concurrent first calls build the
            // database once. CommonLogger.appContext must already be set when getInstance() is
            // first called.
            Room.databaseBuilder(CommonLogger.appContext, CommonLogDatabase::class.java, "common_log.db").build()
        }

        @JvmStatic
        fun getInstance(): CommonLogDatabase = database
    }
}

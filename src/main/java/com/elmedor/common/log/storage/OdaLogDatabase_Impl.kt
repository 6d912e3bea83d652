/*
 * Implements OdaLogDatabase's DAO directly on Room's runtime helpers. The database hands out one
 * lazily made OdaLogDaoImpl. Its insert writes the whole list through one INSERT OR REPLACE
 * statement inside a single transaction, and its query reads the newest id through a pooled
 * RoomSQLiteQuery and cursor.
 */
package com.elmedor.common.log.storage

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.lib.common.log.item.OdaLogDataItem

/**
 * Hand-written Room implementation of OdaLogDatabase (the project has no annotation processor; its table is made by
 * OneTableDatabase).
 */
class OdaLogDatabase_Impl : OdaLogDatabase() {
    private val dao by lazy { OdaLogDaoImpl(this) }

    override fun logDao(): OdaLogDao = dao
}

class OdaLogDaoImpl(private val database: OdaLogDatabase) : OdaLogDao {
    private val insertAdapter = object : EntityInsertionAdapter<OdaLogDataItem>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `oda_log_table` (`content`,`priority`,`lastUpdateTime`,`id`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: OdaLogDataItem) {
            statement.bindString(1, entity.content)
            statement.bindLong(2, entity.priority.toLong())
            statement.bindLong(3, entity.lastUpdateTime)
            // Binding order follows the placeholders in createQuery. id is the primary key, so a
            // row with an id already stored overwrites that row.
            statement.bindLong(4, entity.id)
        }
    }

    override fun insertAll(items: List<OdaLogDataItem>) {
        database.assertNotSuspendingTransaction()
        // If any bind or insert throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back every row of the list.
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
            // The query yields one row: the id with the latest lastUpdateTime, ties broken by the
            // highest rowid, or -1 from IFNULL when the table is empty.
            return if (cursor.moveToFirst()) cursor.getLong(0) else -1L
        } finally {
            // The cursor is closed and the query is released back to Room's pool even when reading
            // throws.
            cursor.close()
            query.release()
        }
    }
}

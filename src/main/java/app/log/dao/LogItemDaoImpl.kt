/*
 * Maps LogItem objects to and from rows of common_log_table by hand, on top of a RoomDatabase.
 * Header and extras travel as Gson JSON text, priority as its string form, and the other fields as
 * plain columns. Batch writes go through the two statement adapters inside one transaction per
 * call, while query rebuilds each LogItem from a cursor column by column. Every operation first
 * checks that no suspending transaction is active.
 */
package app.log.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbUtilQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.reflect.TypeToken
import com.elmedor.android.common.log.model.CommonLogHeader
import com.elmedor.android.common.log.model.CommonLogPriority
import com.elmedor.android.common.log.model.LogItem

class LogItemDaoImpl(
    val database: RoomDatabase
) : LogItemDao {

    val header2json = HeaderConverter()
    val extras2json = ExtrasConverter()
    val priority2json = PriorityConverter()

    /**
     * bind must fill the placeholders in the same order as the column list in createQuery.
     */
    val insertAdapter = object : EntityInsertionAdapter<LogItem>(database) {

        override fun createQuery(): String {
            // OR REPLACE overwrites a row whose id already exists, and nullif turns an id of 0
            // into NULL so SQLite assigns the key for an integer primary key instead of storing 0.
            return "INSERT OR REPLACE INTO `common_log_table` (`header`,`url`,`network_state`,`extras`,`category`,`priority`,`timestamp`,`id`) VALUES" +
                    " (?,?,?,?,?,?,?,nullif(?, 0))"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: LogItem) {
            val json0 = GsonProvider.gson().toJson(entity.header)
            if (json0 == null) statement.bindNull(1)
            else statement.bindString(1, json0)
            if (entity.url == null) statement.bindNull(2)
            else statement.bindString(2, entity.url)
            statement.bindLong(3, entity.networkStatus.toLong())
            val json1 = GsonProvider.gson().toJson(entity.extras)
            if (json1 == null) statement.bindNull(4)
            else statement.bindString(4, json1)
            if (entity.category == null) statement.bindNull(5)
            else statement.bindString(5, entity.category)
            // Stored as text and read back with valueOf, so it must be the enum constant's name.
            val json2 = entity.priority.toString()
            if (json2 == null) statement.bindNull(6)
            else statement.bindString(6, json2)
            statement.bindLong(7, entity.timestamp)
            statement.bindLong(8, entity.id)
        }
    }

    /**
     * Its statement is reused for each deletion; only the id placeholder is bound.
     */
    val deleteAdapter = object : EntityDeletionOrUpdateAdapter<LogItem>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `common_log_table` WHERE `id` = ?"
        }

        override fun bind(s: SupportSQLiteStatement, t: LogItem) {
            s.bindLong(1, t.id)
        }
    }

    override suspend fun query(top: Int): List<LogItem> {
        val _sql = "SELECT * FROM common_log_table LIMIT ?"
        // Borrowed from Room's shared query pool; the finally block releases it and closes the
        // cursor even if mapping a row throws.
        val _sfs = RoomSQLiteQuery.acquire(_sql, 1)
        _sfs.bindLong(1, top.toLong())
        // assertNotSuspendingTransaction throws when called from inside a suspending Room
        // transaction.
        return database.assertNotSuspendingTransaction().let {
            val _cursor = dbUtilQuery(database, _sfs, false, null)
            try {
                // Column positions are resolved by name once, before the row loop; a missing
                // column throws.
                val _cursorIndexOfHeader = _cursor.getColumnIndexOrThrow("header")
                val _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url")
                val _cursorIndexOfNetworkStatus = _cursor.getColumnIndexOrThrow("network_state")
                val _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras")
                val _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category")
                val _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority")
                val _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp")
                val _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id")
                val _result = ArrayList<LogItem>(_cursor.count)
                while (_cursor.moveToNext()) {
                    val _item: LogItem
                    val _tmpHeader: CommonLogHeader
                    val _tmp = _cursor.getString(_cursorIndexOfHeader)
                    _tmpHeader = GsonProvider.gson().fromJson(_tmp, CommonLogHeader::class.java)
                    val _tmpUrl: String
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                    val _tmpNetworkStatus: Int
                    _tmpNetworkStatus = _cursor.getInt(_cursorIndexOfNetworkStatus)
                    val _tmpExtras: Map<String, String>
                    val _tmp_1 = _cursor.getString(_cursorIndexOfExtras)
                    // The TypeToken keeps the Map's generic key and value types, which a class
                    // literal would lose.
                    _tmpExtras = GsonProvider.gson().fromJson(_tmp_1, object : TypeToken<Map<String, String>>() {}.type)
                    val _tmpCategory: String
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
                    val _tmpPriority: CommonLogPriority
                    val _tmp_2 = _cursor.getString(_cursorIndexOfPriority)
                    // Throws if the stored text names no priority constant.
                    _tmpPriority = CommonLogPriority.valueOf(_tmp_2)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    _item = LogItem(
                        _tmpHeader, _tmpUrl, _tmpNetworkStatus, _tmpExtras, _tmpCategory, _tmpPriority,
                        _tmpTimestamp, _tmpId
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _cursor.close()
                _sfs.release()
            }
        }
    }

    override suspend fun deleteMany(logs: List<LogItem>) {
        database.assertNotSuspendingTransaction().let {
            // All deletes run in one transaction, so the batch commits or rolls back together.
            database.beginTransaction().let { _ ->
                try {
                    deleteAdapter.let {
                        val _stmt = it.acquire()
                        try {
                            // The same statement is rebound for each item; an id with no row
                            // simply affects zero rows.
                            logs.forEach { item ->
                                _stmt.bindLong(1, item.id)
                                _stmt.executeUpdateDelete()
                            }
                        } finally {
                            it.release(_stmt)
                        }
                    }
                    // Without this call, endTransaction rolls the whole batch back.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }

    override suspend fun insertMany(logs: List<LogItem>) {
        database.assertNotSuspendingTransaction().let {
            database.beginTransaction().let { _ ->
                try {
                    // Binds and executes the insert statement once for each item in the list.
                    insertAdapter.insert(logs)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
    }
}

package com.elmedor.common.log.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.lib.common.log.item.OdaLogDataItem

@Dao
interface OdaLogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<OdaLogDataItem>)

    /** Id of the newest line, -1 when the store is empty. */
    @Query("SELECT IFNULL((SELECT id FROM oda_log_table ORDER BY lastUpdateTime DESC, rowid DESC LIMIT 1), -1)")
    fun queryLastId(): Long
}

package app.log.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elmedor.android.common.log.model.LogItem

/**
 * Logs whose upload failed, kept in `common_log_table` until a later upload pass sends them.
 */
@Dao
interface LogItemDao {
    @Query("SELECT * FROM common_log_table LIMIT :top")
    suspend fun query(top: Int): List<LogItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMany(logs: List<LogItem>)

    @Delete
    suspend fun deleteMany(logs: List<LogItem>)
}

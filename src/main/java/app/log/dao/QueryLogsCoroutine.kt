/*
 * Invoking it reads up to limit stored log items from the shared log database.
 */
package app.log.dao

import com.elmedor.android.common.log.model.LogItem
import com.elmedor.android.common.log.persist.CommonLogDatabase

class QueryLogsCoroutine(private val limit: Int) {
    suspend operator fun invoke(): List<LogItem> = CommonLogDatabase.getInstance().logItemDao().query(limit)
}

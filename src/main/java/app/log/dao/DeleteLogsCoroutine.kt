/*
 * Invoking it removes the given log items, matched by id, from the shared log database.
 */
package app.log.dao

import com.elmedor.android.common.log.model.LogItem
import com.elmedor.android.common.log.persist.CommonLogDatabase

class DeleteLogsCoroutine(private val logs: List<LogItem>) {
    suspend operator fun invoke() {
        CommonLogDatabase.getInstance().logItemDao().deleteMany(logs)
    }
}

/*
 * Invoking it writes the given items into the shared log database, replacing rows with equal ids.
 */
package app.log.dao

import com.elmedor.android.common.log.model.LogItem
import com.elmedor.android.common.log.persist.CommonLogDatabase

class InsertLogsCoroutine(private val logs: List<LogItem>) {
    suspend operator fun invoke() {
        CommonLogDatabase.getInstance().logItemDao().insertMany(logs)
    }
}

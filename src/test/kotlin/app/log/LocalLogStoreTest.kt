/*
 * Logs through Logger at debug, warning, error and info level, then reads oda_log_table directly
 * from OdaLogDatabase. It checks that only info and above were stored, in order, with the tag
 * prefix and the 256-character cut, and with their priorities.
 */
package app.log

import com.elmedor.common.log.storage.OdaLogDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.pumpUntil
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class LocalLogStoreTest {

    /**
     * Removes the planted trees so they do not log into later tests.
     */
    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun storageTreeKeepsInfoAndAboveCutTo256Chars() {
        // The Application planted the StorageTree at start.

        Logger.tag("Upload").logDebug("not kept")
        Logger.tag("Upload").logWarning("upload failed %d", 3)
        Logger.logError(IllegalStateException("outer"))
        Logger.tag("Long").logInfo("x".repeat(300))

        val rows = waitForRows(3)
        assertEquals("Upload: upload failed 3", rows[0].first)
        assertTrue(rows[1].first.contains("IllegalStateException: outer"))
        // "Long: " is 6 characters, plus 250 x's, which makes 256, the cut length.
        assertEquals("Long: " + "x".repeat(250), rows[2].first)
        // These are android.util.Log's WARN, ERROR and INFO values. The debug call left no row.
        assertEquals(listOf(5, 6, 4), rows.map { it.second })
    }

    private fun waitForRows(count: Int): List<Pair<String, Int>> {
        var rows = emptyList<Pair<String, Int>>()
        // The query runs again on each pass. The result of pumpUntil is not checked, so on timeout
        // the rows found so far are returned and the assertions above report what is missing.
        pumpUntil {
            // Ordering by id returns the rows in the order they were inserted.
            rows = runBlocking(Dispatchers.IO) {
                OdaLogDatabase.instance!!.openHelper.readableDatabase
                    .query("SELECT content, priority FROM oda_log_table ORDER BY id").use { c ->
                        generateSequence { if (c.moveToNext()) c.getString(0) to c.getInt(1) else null }.toList()
                    }
            }
            rows.size >= count
        }
        return rows
    }
}

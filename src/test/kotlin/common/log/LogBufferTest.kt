/*
 * Tests the caps of LogBuffer and the reserved extra key of the log builder. LogConfig holds
 * global limits and a listener that every test shares, so reset drains the buffer and restores the
 * listener and caps after each test.
 */
package common.log

import app.log.buffer.LogBuffer
import com.elmedor.android.common.log.model.CommonLogPriority
import com.elmedor.android.common.log.model.LogItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class LogBufferTest {
    /**
     * Listener callbacks are recorded in order, so the assertion checks both which events fired
     * and their sequence.
     */
    private val events = mutableListOf<String>()

    private fun item(url: String, priority: CommonLogPriority, extras: Map<String, String> = emptyMap()) =
        LogItem(LogConfig.commonLogHeader, url, 0, extras, "frog", priority)

    @After
    fun reset() {
        LogBuffer.drainBelow(CommonLogPriority.P2)
        LogConfig.badCaseNotifier = null
        LogConfig.maxItems = 1000
        LogConfig.maxBytes = 16 * 1024
    }

    @Test
    fun capsDropOversizeLogsAndTheNewestOfTheLowestPriority() {
        LogConfig.badCaseNotifier = object : LogListener {
            override fun onLogCacheSizeExceed() { events += "full" }
            override fun onUploadRateLimitReached(totalSize: Long) { events += "rate $totalSize" }
            override fun onSingleLogSizeExceed(logUrl: String) { events += "too big $logUrl" }
        }
        LogConfig.maxItems = 2
        LogConfig.maxBytes = 5

        // Under the 5-byte cap, /big's extra is one character longer than /p2's, and only /big is
        // reported too big and left out. Adding /p1 then makes a third item over maxItems 2, which
        // reports full and drops /p2, the only P2 item.
        LogBuffer.add(item("/big", CommonLogPriority.P0, mapOf("a" to "bcdef")))
        LogBuffer.add(item("/p2", CommonLogPriority.P2, mapOf("a" to "bcde")))
        LogBuffer.add(item("/p0", CommonLogPriority.P0))
        LogBuffer.add(item("/p1", CommonLogPriority.P1))

        assertEquals(listOf("too big /big", "full"), events)
        assertEquals(listOf("/p0"), LogBuffer.drainBelow(CommonLogPriority.P0).map { it.url })
        assertEquals(listOf("/p1"), LogBuffer.drainBelow(CommonLogPriority.P2).map { it.url })
    }

    @Test(expected = IllegalArgumentException::class)
    fun reservedExtraKeyIsRefused() {
        // _priority is a reserved extra key, so addExtra or build must throw
        // IllegalArgumentException for the test to pass.
        CommonLogBuilder.UrlLogBuilder("/event").addExtra("_priority", "P0").builder.build()
    }
}

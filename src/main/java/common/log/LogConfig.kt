package common.log

import com.elmedor.android.common.log.model.CommonLogHeader

/**
 * Settings of the common log: where logs are posted, the header sent with them, the buffer caps
 * and the dispatcher periods. Filled before LogDispatcher.start().
 */
object LogConfig {
    /** Full URL the gzip protobuf PostData is posted to. */
    @Volatile
    var serviceUrl = ""

    @Volatile
    var commonLogHeader = CommonLogHeader()

    var badCaseNotifier: LogListener? = null

    var sessionIdProvider: SessionIdProvider? = null

    /** Bytes: a body above it is reported and written in chunks of this size, one per second. */
    var threshold = 64 * 1024L

    /** P0 logs are drained this often, everything up to P2 at the longer period. */
    var priority0PeriodMs = 3000L
    var priority2PeriodMs = 10000L

    /** Logs stored after a failed upload are retried this often, queryLimit at a time. */
    var uploadPeriodMs = 30000L
    var queryLimit = 100

    /** Buffer caps: number of waiting logs, and UTF-8 bytes of one log's extras. */
    var maxItems = 1000
    var maxBytes = 16 * 1024

    fun interface SessionIdProvider {
        fun currentId(): Int
    }
}

package common.log

/**
 * Told when the common log drops or paces logs: the buffer overflowed, an upload went over the
 * size threshold, or a single log was too large to keep.
 */
interface LogListener {
    fun onLogCacheSizeExceed()

    fun onUploadRateLimitReached(totalSize: Long)

    fun onSingleLogSizeExceed(logUrl: String)
}

/*
 * Adds each read's byte count to a running total and reports it, with the content length, to the
 * owning body's callback.
 */
package app.image.download

import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * 回调下载进度的 Source
 */
class ProgressForwardingSource(
    source: Source,
    private val responseBody: ProgressResponseBody
) : ForwardingSource(source) {

    /**
     * 当前读取字节数
     */
    private var totalBytes = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytes = super.read(sink, byteCount)
        // A -1 end-of-stream result adds nothing, so the final report repeats the total with done
        // set to true.
        totalBytes += if (bytes != -1L) {
            bytes
        } else {
            0
        }
        responseBody.onProgressUpdated?.invoke(
            totalBytes,
            responseBody.mResponseBody.contentLength(),
            bytes == -1L
        )

        return bytes
    }
}

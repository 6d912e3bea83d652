/*
 * Forwarding source that adds up the bytes read and reports the running total after each read.
 */
package app.download

import okio.Buffer
import okio.ForwardingSource
import okio.Source

internal class ProgressSource(source: Source, private val body: ProgressResponseBody) : ForwardingSource(source) {
    private var bytesRead = 0L
    override fun read(sink: Buffer, byteCount: Long): Long {
        return super.read(sink, byteCount).also {
            // At end of stream read returns -1, which adds nothing and marks the report as done.
            bytesRead += if (it != -1L) it else 0
            body.progressListener?.onProgress(bytesRead, body.contentLength(), it == -1L)
        }
    }
}

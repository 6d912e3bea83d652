/*
 * Wraps a response body so that reading it reports progress to progressListener, while length and
 * type come from the wrapped body.
 */
package app.download

import okio.buffer
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

internal class ProgressResponseBody(
    private val mResponseBody: ResponseBody,
    val progressListener: ProgressCallback?
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return mResponseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return mResponseBody.contentType()
    }

    override fun source(): BufferedSource {
        // The buffered source is made once and cached, so repeated source calls share one byte
        // count.
        return bufferedSource ?: ProgressSource(mResponseBody.source(), this).buffer()
            .also {
                bufferedSource = it
            }
    }
}

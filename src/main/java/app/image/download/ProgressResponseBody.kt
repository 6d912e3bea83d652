/*
 * Wraps a ResponseBody, passing its length and type through unchanged, while its source counts the
 * bytes read and sends progress to the optional callback.
 */
package app.image.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

/**
 * @param mResponseBody: 原有的ResponseBody
 * @param onProgressUpdated: 下载进度回调的接口函数
 */
class ProgressResponseBody(
    val mResponseBody: ResponseBody,
    val onProgressUpdated: ((totalBytes: Long, contentLength: Long, done: Boolean) -> Unit)?
) : ResponseBody() {

    override fun contentLength(): Long = mResponseBody.contentLength()

    override fun contentType(): MediaType? = mResponseBody.contentType()

    /**
     * Each call builds a new counting source, so the byte total starts from zero for every call.
     */
    override fun source(): BufferedSource {
        return ProgressForwardingSource(
            mResponseBody.source(),
            this@ProgressResponseBody
        ).buffer()
    }
}

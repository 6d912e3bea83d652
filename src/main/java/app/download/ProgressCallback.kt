/*
 * Receives running byte counts while a response body is read.
 */
package app.download

internal interface ProgressCallback {
    fun onProgress(progress: Long, total: Long, done: Boolean)
}

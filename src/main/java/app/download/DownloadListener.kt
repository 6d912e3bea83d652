/*
 * Callbacks for a download's progress, its finished file path, or its failure.
 */
package app.download

interface DownloadListener {
    fun onProgress(progress: Long, total: Long, done: Boolean)
    fun onSuccess(filePath: String)
    fun onError(url: String, ex: Exception)
}

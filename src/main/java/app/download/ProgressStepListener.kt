/*
 * Throttles progress so that only steps larger than stepSize, or the final read, are posted to the
 * task's main handler.
 */
package app.download

internal abstract class ProgressStepListener(private val stepSize: Long) : ProgressCallback {
    private var lastReported: Long = 0

    override fun onProgress(progress: Long, total: Long, done: Boolean) {
        // With stepSize 51200 and lastReported 0, a progress of 51200 is skipped and 51201 is
        // posted.
        if (progress - lastReported > stepSize || done) {
            lastReported = progress
            val self = (this as ChunkProgressListener)
            self.task.mainHandler.post(DownloadProgressTask(self.task, progress, total, done))
        }
    }
}

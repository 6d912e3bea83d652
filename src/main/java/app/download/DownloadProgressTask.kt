/*
 * Runnable that carries one progress snapshot to the task's listener when it is posted to the main
 * thread.
 */
package app.download

internal class DownloadProgressTask(
    private val task: DownloadTask,
    private val progress: Long,
    private val total: Long,
    private val done: Boolean
) : Runnable {
    override fun run() {
        task.listener.onProgress(progress, total, done)
    }
}

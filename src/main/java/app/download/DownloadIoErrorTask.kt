/*
 * Runnable that delivers a file-write IOException to the task's listener when it is posted to a
 * Handler.
 */
package app.download

import java.io.IOException

internal class DownloadIoErrorTask(
    private val task: DownloadTask,
    private val url: String,
    private val e: IOException
) : Runnable {
    override fun run() {
        task.listener.onError(url, e)
    }
}

/*
 * Reports a task's download progress in steps of 50 KiB, which is 51200 bytes.
 */
package app.download

internal class ChunkProgressListener(val task: DownloadTask) : ProgressStepListener(50 * 1024L)

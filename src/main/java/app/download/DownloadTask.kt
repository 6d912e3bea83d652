/*
 * Downloads a file from a byte offset with a Range request, writing into a .temp file that is
 * renamed to the target path once the body has been read. download runs the call synchronously on
 * the calling thread and passes the body to writeBody, which wraps it so that reads feed the
 * ChunkProgressListener. Every listener callback is posted to the main looper through mainHandler.
 */
package app.download

import android.os.Handler
import android.os.Looper
import com.beltavia.fragment.BaseFragment
import com.beltavia.version.download.DownloadApi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

internal class DownloadTask(private val fragment: BaseFragment, val listener: DownloadListener) {
    val downloadApi: DownloadApi by lazy {
        DownloadApi()
    }

    val progressListener by lazy {
        ChunkProgressListener(this)
    }

    val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var downloadCall: Call<ResponseBody>? = null

    /**
     * Set by writeBody after it has posted its own error, so download skips onSuccess; reset at
     * the start of each download.
     */
    private var writeFailed = false

    fun download(start: Long, fileUrl: String, apkFilePath: String) {
        var response: Response<ResponseBody>? = null
        writeFailed = false

        try {
            // The Range value asks for everything from start onward, so start 1000 gives
            // bytes=1000-.
            downloadCall = downloadApi.downloadFile("bytes=$start-", fileUrl)
            response = downloadCall?.execute()

            if (response?.isSuccessful == true && response.body() != null) {
                //以下为写入文件的过程
                // A plain success status carries the whole file, so it is written from the beginning.
                val offset = if (response.code() == 206) start else 0L
                // A 206 reply means the server honored the range, so bytes are written starting at
                // start.
                writeBody(fileUrl, apkFilePath, offset, response.body())

                if (!writeFailed) {
                    mainHandler.post { listener.onSuccess(apkFilePath) }
                }

            } else {
                mainHandler.post { listener.onError(fileUrl, IOException("downloadRequest failed")) }
            }
        } catch (e: Exception) {
            mainHandler.post { listener.onError(fileUrl, e) }
        } finally {
            // Closes the body on every path, including the error paths.
            response?.body()?.close()
        }
    }

    private fun writeBody(url: String, filePath: String, start: Long, responseBody: ResponseBody?) {
        responseBody ?: return
        // Progress counts the bytes of this response only and does not include the start offset.
        val inputStream = ProgressResponseBody(responseBody, progressListener).byteStream()
        val tempFile = File("$filePath.temp")
        val randomAccessFile: RandomAccessFile

        try {
            randomAccessFile = RandomAccessFile(tempFile, "rw")
        } catch (e: IOException) {
            writeFailed = true
            mainHandler.post(DownloadIoErrorTask(this, url, e))
            inputStream.close()
            return
        } catch (e: Throwable) {
            inputStream.close()
            // Rethrown so that download's catch can post it if it is an Exception.
            throw e
        }

        try {
            // Seeking to start places resumed bytes after the ones already in the temp file.
            randomAccessFile.seek(start)
            val buffer = ByteArray(4096)
            var len = inputStream.read(buffer)
            while (len > 0) {
                randomAccessFile.write(buffer, 0, len)
                len = inputStream.read(buffer)
            }

            tempFile.renameTo(File(filePath))

        } catch (e: IOException) {
            writeFailed = true
            mainHandler.post(DownloadIoErrorTask(this, url, e))
        } finally {
            randomAccessFile.close()
            inputStream.close()
        }
    }
}

package app.image.download

import android.net.Uri
import app.context.AppContextHolder
import app.log.Logger
import coil.Coil
import com.beltavia.image.download.ImageDownloadRepo
import com.elmedor.common.network.model.TutorApiException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This class handles image downloading, looking up the image disk cache first.
 *
 * @see [downloadFile]
 * @see [downloadStream]
 */
object ImageDownloader {

    /**
     * The repository is created on the first download, not when this object is first touched.
     */
    private val repo by lazy { ImageDownloadRepo() }

    /**
     * Download a file to a given path with an optional progress callback.
     *
     * @param url the image url
     * @param imageSize image size
     * @param dstPath dst file path
     * @param onProgress interface to report download progress
     */
    suspend fun downloadFile(
        url: String,
        imageSize: Int = 0,
        dstPath: String,
        onProgress: ((Long, Long, Boolean) -> Unit)? = null
    ) = withContext(Dispatchers.IO) {
        // build download path with imageSize
        val urlWithImageSize = Uri.parse(url).buildUpon().clearQuery()
            .appendQueryParameter("imageSize", imageSize.toString())
            .toString()
        // try to find image in disk cache, if miss or disk cache is disabled, query via http
        val imageLoader = Coil.imageLoader(AppContextHolder.instance)
        // The cache key drops the original query and keeps only imageSize, so a?x=1 with size 200
        // becomes a?imageSize=200. The network request below still uses the unmodified url.
        val imageSnapshot = imageLoader.diskCache?.get(urlWithImageSize)
        val imageFile = imageSnapshot?.data

        // A disabled disk cache and a missed key both fall through to the network branch.
        if (imageFile != null) {
            // if cache hit, copy cache to dst path
            val inputStream = FileInputStream(imageFile.toFile())
            // I/O errors are logged and rethrown, so the caller can tell a failed copy from
            // a finished one.
            try {
                inputStream.use { stream ->
                    FileOutputStream(File(dstPath)).use { fOutputStream ->
                        val buffer = ByteArray(4096)
                        var bytesRead = stream.read(buffer)
                        while (bytesRead != -1) {
                            fOutputStream.write(buffer, 0, bytesRead)
                            bytesRead = stream.read(buffer)
                        }
                        fOutputStream.flush()
                    }
                }
            } catch (e: IOException) {
                Logger.tag("FileUtils")
                Logger.logError(e, "")
                throw e
            } finally {
                imageSnapshot?.close()
            }
        } else {
            // if cache missed, query remote and save to dst path
            try {
                // A failure of the repository, as TutorApiException, reaches the caller too.
                repo.download(url).let { responseBody ->
                    val body = if (onProgress != null) {
                        ProgressResponseBody(responseBody, onProgress)
                    } else {
                        responseBody
                    }

                    // Progress callbacks fire as this stream is read, ending with a done call once
                    // read returns -1.
                    val inputStream = body.byteStream()
                    try {
                        inputStream.use { stream ->
                            FileOutputStream(File(dstPath)).use { fOutputStream ->
                                val buffer = ByteArray(4096)
                                var bytesRead = stream.read(buffer)
                                while (bytesRead != -1) {
                                    fOutputStream.write(buffer, 0, bytesRead)
                                    bytesRead = stream.read(buffer)
                                }
                                fOutputStream.flush()
                            }
                        }
                    } catch (e: IOException) {
                        Logger.tag("FileUtils")
                        Logger.logError(e, "")
                        throw e
                    }
                }
            } catch (e: TutorApiException) {
                throw e
            }
        }
    }

    /**
     * Download an image and return [InputStream]
     *
     * @param url the image url
     * @param imageSize image size
     * @param onProgress interface to report download progress
     * @return byte stream of the image if success, or null when failed
     */
    suspend fun downloadStream(
        url: String,
        imageSize: Int = 0,
        onProgress: ((Long, Long, Boolean) -> Unit)? = null
    ): InputStream? = withContext(Dispatchers.IO) {
        // build download path with imageSize
        val urlWithImageSize = Uri.parse(url).buildUpon().clearQuery()
            .appendQueryParameter("imageSize", imageSize.toString())
            .toString()
        // try to find image in disk cache, if miss or disk cache is disabled, query via http
        val imageLoader = Coil.imageLoader(AppContextHolder.instance)
        val imageSnapshot = imageLoader.diskCache?.get(urlWithImageSize)
        val imageFile = imageSnapshot?.data

        // The caller owns the returned stream and must close it; neither branch closes it here.
        if (imageFile != null) {
            // if cache hit, return file stream
            try {
                FileInputStream(imageFile.toFile())
            } finally {
                imageSnapshot?.close()
            }
        } else {
            // if cache missed, query remote and return stream
            try {
                repo.download(url).let {  responseBody ->
                    val body = if (onProgress != null) {
                        ProgressResponseBody(responseBody, onProgress)
                    } else {
                        responseBody
                    }

                    // The stream is returned unread, so progress is reported only while the caller
                    // consumes it.
                    body.byteStream()
                }
            } catch (e: TutorApiException) {
                // no-op
                null
            }
        }
    }
}

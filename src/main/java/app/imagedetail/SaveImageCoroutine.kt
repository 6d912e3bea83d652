/*
 * Saves one image to the gallery and reports the outcome to the fragment's view model. Still
 * images are loaded as a bitmap and encoded again, while GIFs are downloaded as a stream and
 * copied. Loading runs in the caller's context, and only the gallery write moves to the IO
 * dispatcher.
 */
package app.imagedetail

import android.graphics.Bitmap
import app.image.privateData
import app.share.ImageShareHelper
import coil.request.ImageRequest
import app.image.loader.BitmapCompressor
import app.image.loader.DrawableLoader
import app.image.loader.StreamCopier
import app.image.download.ImageDownloader
import com.beltavia.generated.images.detail.ImageDetailFragment
import com.beltavia.image.MimeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

internal object SaveImageCoroutine {
    private class ConfigureRequestLambda(private val imageUrl: String) : (ImageRequest.Builder) -> Unit {
        override fun invoke(builder: ImageRequest.Builder) {
            // Configures the bitmap request for the image url
            builder.privateData(imageUrl, 0)
        }
    }

    /**
     * Reports false and returns early when the load or download yields null. Reports true only
     * after the IO write returns, so an exception thrown by the write propagates and no result is
     * reported.
     */
    suspend fun save(
        fragment: ImageDetailFragment,
        imageUrl: String,
        isGif: Boolean
    ) {
        if (!isGif) {
            val context = fragment.requireContext()
            val bitmap = DrawableLoader.loadDrawable(context, imageUrl, ConfigureRequestLambda(imageUrl))
            if (bitmap == null) {
                fragment.viewModel.onHdDownloadResult(false)
                return
            }
            // A bitmap with an alpha channel is stored as PNG to keep its transparency; an opaque
            // one is stored as JPEG.
            val mimeType = if (bitmap.hasAlpha()) MimeType.PNG else MimeType.JPEG
            withContext(Dispatchers.IO) {
                saveBitmap(fragment, bitmap, mimeType)
            }
        } else {
            val stream = ImageDownloader.downloadStream(imageUrl)
            if (stream == null) {
                fragment.viewModel.onHdDownloadResult(false)
                return
            }
            withContext(Dispatchers.IO) {
                saveGif(fragment, stream)
            }
        }
        fragment.viewModel.onHdDownloadResult(true)
    }

    /**
     * Unlike saveBitmap, passes the downloaded stream to StreamCopier instead of encoding a
     * bitmap.
     */
    private fun saveGif(
        fragment: ImageDetailFragment,
        stream: InputStream
    ) {
        val context = fragment.requireContext()
        val mimeType = MimeType.GIF
        // The name joins a fixed prefix, the current time in milliseconds and the MIME type's
        // suffix.
        val fileName = "oda-share-image-" + System.currentTimeMillis() + "." + mimeType.fileSuffix
        // Stores the file under the relative path with the given name and type
        ImageShareHelper.saveToGallery(context, "/Acme", fileName, mimeType, StreamCopier(stream))
    }

    /**
     * Writes the bitmap to the gallery through a BitmapCompressor set to the chosen MIME type,
     * which is PNG or JPEG as picked in save.
     */
    private fun saveBitmap(
        fragment: ImageDetailFragment,
        data: Bitmap,
        mimeType: MimeType
    ) {
        val context = fragment.requireContext()
        val fileName = "oda-share-image-" + System.currentTimeMillis() + "." + mimeType.fileSuffix
        // Stores the file under the relative path with the given name and type
        ImageShareHelper.saveToGallery(context, "/Acme", fileName, mimeType, BitmapCompressor(data, mimeType))
    }
}

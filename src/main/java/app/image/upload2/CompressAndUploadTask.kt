/*
 * Loads an image from the source path, shrinks it when both sides exceed 3500 pixels, writes it as
 * a JPEG at quality 80 to the output path, and uploads that file's bytes under the given image
 * auth. The output file is cleared before writing and deleted again after the upload attempt. run
 * returns the auth on success and null when loading yields null or an IO or API error is caught.
 */
package app.image.upload2

import android.graphics.Bitmap
import f.f.d.log.debug.DebugLogger
import app.common.resource.IoUtils
import app.common.ui.toast.ToastDeduper
import app.config.AppConfig
import app.context.AppContextHolder
import app.context.CacheDirUtils
import app.image.loader.DrawableLoader
import app.image.loader.NoOpRequestConfigurer
import app.image.upload.ImageUploader
import com.beltavia.image.MimeType
import com.beltavia.image.oss.ImageAuth
import com.elmedor.common.network.model.TutorApiException
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

internal class CompressAndUploadTask(
    private val sourcePath: String,
    private val outputPath: String,
    private val imageAuth: ImageAuth,
) {

    suspend fun run(): ImageAuth? {
        try {
            val application = AppContextHolder.instance
            // A null load ends the task with null before any file is touched.
            val bitmap = DrawableLoader.loadDrawable(application, sourcePath, NoOpRequestConfigurer) as Bitmap? ?: return null
            var originBitmap = bitmap
            // Oversized images are scaled down, keeping their shape, until the shorter side is 3500
            if (originBitmap.width > 3500 && originBitmap.height > 3500) {
                DebugLogger(emptyMap()).put("message", "width=${originBitmap.width}, height=${originBitmap.height}").debug("ImageDetect/Compressed/Size")
                // Example: 5000x4000 gives scale 3500/4000 = 0.875, so the result is 4375x3500.
                val scale = 3500.0 / minOf(originBitmap.width, originBitmap.height)
                originBitmap = Bitmap.createScaledBitmap(originBitmap, (originBitmap.width * scale).roundToInt(), (originBitmap.height * scale).roundToInt(), true)
            }
            CacheDirUtils.deletePath(outputPath)
            try {
                FileOutputStream(outputPath).use { originBitmap.compress(MimeType.JPEG.compressFormat, 80, it) }
                // The file is read only after the write stream is closed by use, so the read sees
                // the finished JPEG.
                FileInputStream(outputPath).use {
                    ImageUploader.uploadBytes(IoUtils.readAllBytes(it), imageAuth)
                }
            } finally {
                // This runs on success and on exceptions, which still reach the catch blocks
                // below.
                CacheDirUtils.deletePath(outputPath)
            }
            return imageAuth
        } catch (e: IOException) {
            DebugLogger(emptyMap()).put("message", e.message).debug("ImageDetect/Upload/Failed")
            return null
        } catch (e: TutorApiException) {
            DebugLogger(emptyMap()).put("message", e.message).debug("ImageDetect/Upload/Failed")
            // Only in-house builds show a toast with the image id and error code.
            if (AppConfig.isInhouse) {
                ToastDeduper.showAppToastOnce("图片上传失败 ${imageAuth.imageId} ${e.code}")
            }
            return null
        }
    }
}

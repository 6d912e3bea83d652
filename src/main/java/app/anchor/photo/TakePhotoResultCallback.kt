/*
 * Handles the camera's boolean result. On success it reads the cached capture file's dimensions
 * and uploads it through the view model with the flag set to true. A false result only logs a
 * warning.
 */
package app.anchor.photo

import android.graphics.BitmapFactory
import androidx.activity.result.ActivityResultCallback
import f.f.d.log.debug.DebugLogger
import app.common.model.MediaImage
import app.context.CacheDirUtils
import app.log.Logger
import java.io.File
import java.io.IOException

class TakePhotoResultCallback(private val presenter: AnchorPhotosScreen) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        if (!result) {
            DebugLogger(emptyMap()).warn("UploadPhotos/PictureInvalidResult")
            return
        }

        try {
            // The result carries no path, so the image is looked up at this fixed cache location.
            val file = File(CacheDirUtils.cacheDir, "anchor_photo.jpg")
            val imagePath = file.absolutePath
            val options = BitmapFactory.Options()
            // Bounds-only decoding fills outWidth and outHeight without allocating the bitmap.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            val image = MediaImage(0, file.name, imagePath, options.outWidth, options.outHeight)
            presenter.viewModel?.uploadImage(image, true)
        } catch (e: IOException) {
            Logger.tag("PhotoAnchor_Fragment")
            Logger.logError(e, "parse take photo result")
        }
    }
}

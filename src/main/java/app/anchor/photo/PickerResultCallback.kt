/*
 * Uploads the first image returned by the photo picker through the view model. When the result is
 * not OK or there is no view model, it logs a warning with the result code and image count
 * instead.
 */
package app.anchor.photo

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import f.f.d.log.debug.DebugLogger
import app.common.model.MediaImage

class PickerResultCallback(private val presenter: AnchorPhotosScreen) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(it: ActivityResult) {
        // API 33 and later use the typed overload. Older releases cast the untyped one, which
        // gives null on a type mismatch.
        val images = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.data?.getSerializableExtra("selected_images", Array<MediaImage>::class.java)
        } else {
            @Suppress("DEPRECATION")
            it.data?.getSerializableExtra("selected_images") as? Array<MediaImage>
        }

        if (presenter.viewModel != null && it.resultCode == Activity.RESULT_OK) {
            // An empty or absent array uploads nothing and logs nothing.
            images?.firstOrNull()?.let { image ->
                presenter.viewModel?.uploadImage(image, false)
            }
        } else {
            val logger = DebugLogger(emptyMap())
            logger.put("status", it.resultCode)
            logger.put("value", images?.size)
            logger.warn("UploadPhotos/PickerEmptyViewModelOrInvalid")
        }
    }
}

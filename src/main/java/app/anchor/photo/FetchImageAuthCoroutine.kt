/*
 * Requests one upload authorization, then compresses and uploads the view model's last image
 * through a temporary file on the IO dispatcher. Returns the resulting auth, or null when no
 * authorization arrives or an API error is thrown.
 */
package app.anchor.photo

import app.context.CacheDirUtils
import app.image.upload.ImageUploader
import app.image.upload2.CompressAndUploadTask
import app.image.upload2.ImageDetector
import com.beltavia.image.oss.ImageAuth
import com.elmedor.common.network.model.TutorApiException
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchImageAuth(viewModel: AnchorViewModel): ImageAuth? {
    var imageAuth: ImageAuth? = null
    try {
        val uploadAuth = ImageUploader.fetchUploadAuth(1).firstOrNull() ?: return null
        // The name comes from createdAtMillis, so repeated calls for one view model reuse this
        // path.
        val tmpTarget = File(ImageDetector.getAnchorFile(), "${viewModel.createdAtMillis}.jpg").absolutePath
        imageAuth = withContext(Dispatchers.IO) {
            CompressAndUploadTask(viewModel.lastImageUri, tmpTarget, uploadAuth).run()
        }
        CacheDirUtils.deletePath(tmpTarget)
    } catch (e: TutorApiException) {
    }
    return imageAuth
}

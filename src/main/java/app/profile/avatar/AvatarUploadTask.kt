/*
 * Uploads the cropped avatar image and then points the user's profile at it, with the progress bar
 * shown throughout. The crop is written to a JPEG cache file on the IO dispatcher and uploaded
 * with a freshly fetched upload auth. The resulting image id is kept on the fragment, and the
 * profile update and refresh use it. On success a toast is shown and the screen finishes with
 * RESULT_OK; IO or API errors show a failure toast and leave it open.
 */
package app.profile.avatar

import android.app.Activity
import android.view.View
import app.account.compressToFile
import app.account.finishWithResult
import app.account.getString2
import app.context.CacheDirUtils
import app.common.resource.IoUtils
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.image.upload.ImageUploader
import app.profile.StringIds
import com.beltavia.image.MimeType
import com.beltavia.profile.avatar.ClipAvatarFragment
import com.elmedor.common.network.model.TutorApiException
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadAvatar(fragment: ClipAvatarFragment) {
    val binding = fragment.binding
    binding.progressBar.visibility = View.VISIBLE

    try {
        // The cropped image is uploaded only while no image id is stored yet
        if (fragment.pendingImageId.isNullOrBlank()) {
            // If cropping gives no bitmap or no auth comes back, the function returns without any
            // toast.
            val bitmap = binding.cropImageView.getCroppedImage(500, 500)
                ?: return
            // Asks for one upload slot; its imageId is the id later written to the profile.
            val authList = ImageUploader.fetchUploadAuth(1)
            val auth = authList.firstOrNull() ?: return
            withContext(Dispatchers.IO) {
                val cacheFile = File(CacheDirUtils.cacheDir, "crop_cache.jpg")
                CacheDirUtils.deleteRecursively(cacheFile)
                compressToFile(bitmap, cacheFile.absolutePath, MimeType.JPEG.compressFormat, 95)
                cacheFile.inputStream().use { stream ->
                    ImageUploader.uploadBytes(IoUtils.readAllBytes(stream), auth)
                }
                CacheDirUtils.deleteRecursively(cacheFile)
            }
            // Stored only after the upload succeeds, so if updateAvatar fails, a retry reuses
            // this id and skips the upload.
            fragment.pendingImageId = auth.imageId
        }

        val imageId = fragment.pendingImageId
        if (imageId != null) {
            fragment.profileRepo.updateAvatar(imageId)
            fragment.service.refreshUserProfile()
        }

        ToastDeduper.showAppToastOnce(ResourceUtils.getString2(StringIds.iht_modify_info_success_toast))
        fragment.finishWithResult(Activity.RESULT_OK)
    } catch (e: IOException) {
        ToastDeduper.showAppToastOnce(ResourceUtils.getString2(StringIds.iht_modify_avatar_failed))
    } catch (e: TutorApiException) {
        ToastDeduper.showAppToastOnce(ResourceUtils.getString2(StringIds.iht_modify_avatar_failed))
    } finally {
        // Also runs on the early returns above, so the bar never stays visible.
        binding.progressBar.visibility = View.GONE
    }
}

/*
 * Launches the fragment's take-picture launcher with a content URI for one fixed cache file, so
 * each new capture overwrites the same anchor photo.
 */
package app.anchor.photo

import app.context.CacheDirUtils
import com.beltavia.permission.PermissionHelper
import java.io.File

class CameraCaptureAction(
    private val owner: AnchorFragment,
) : () -> Unit {
    override fun invoke() {
        owner.takePictureLauncher.launch(
            PermissionHelper.getUriForFile(
                owner.fragment.requireContext(),
                File(CacheDirUtils.cacheDir, "anchor_photo.jpg")
            ), null
        )
    }
}

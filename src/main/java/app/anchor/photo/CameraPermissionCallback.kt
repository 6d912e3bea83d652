/*
 * Handles the camera permission result. A grant runs the camera capture action at once. Any other
 * result is logged and shows a dialog offering to open app settings, and that dialog's confirm
 * callback carries the same capture action to run afterwards. In both cases the subtitle fades out
 * first.
 */
package app.anchor.photo

import com.beltavia.permission.PermissionResult
import f.f.d.log.debug.DebugLogger
import app.common.resource.ResourceUtils
import app.upload.photos.StringIds

class CameraPermissionCallback(private val presenter: AnchorPhotosScreen) : (PermissionResult) -> Unit {
    override fun invoke(result: PermissionResult) {
        // Built up front so the grant path and the settings-dialog path share one instance.
        val captureAction = CameraCaptureAction(presenter)
        if (result != PermissionResult.GRANTED) {
            val logger = DebugLogger(emptyMap())
            logger.put("status", result.name)
            logger.debug("AnchorUpload/CameraPermission/Result")
        }
        presenter.binding?.subtitleText?.animate()?.alpha(0f)?.start()
        when (result){
            PermissionResult.GRANTED -> captureAction.invoke()
            else -> presenter.fragment.showConfirmDialog(
                title = ResourceUtils.getString(StringIds.iht_camera_goto_setting_title),
                okText = ResourceUtils.getString(StringIds.iht_camera_goto_setting_ok),
                okCallback = GotoSettingsCallback(presenter, captureAction),
                cancelText = ResourceUtils.getString(StringIds.iht_camera_goto_setting_cancel)
            )
        }
    }
}

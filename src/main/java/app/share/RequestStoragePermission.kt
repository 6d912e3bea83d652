/*
 * A callable that sends the user to app settings for the gallery-saving permission group, passing
 * onResult through as the callback.
 */
package app.share

import com.beltavia.permission.PermissionHelper
import permission.PermissionGroup

class RequestStoragePermission(
    private val permissionHelper: PermissionHelper,
    private val onResult: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        permissionHelper.openAppSettings(
            PermissionGroup.SaveGallery,
            onResult
        )
    }
}

package app.anchor.photo

import permission.PermissionGroup

class GotoSettingsCallback(
    private val presenter: AnchorPhotosScreen,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The system settings open; onDone runs once the permission is granted there.
        presenter.permissionHelper.openAppSettings(PermissionGroup.Camera, CallbackWrapper(onDone))
    }

}

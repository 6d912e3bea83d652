package app.anchor.photo

import permission.PermissionGroup

class GotoSettingsCallback(
    private val presenter: AnchorPhotosScreen,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // onDone is handed to the camera permission request, wrapped as its callback.
        presenter.permissionHelper.request(PermissionGroup.Camera, CallbackWrapper(onDone))
    }

}

/*
 * Reacts to a storage permission result. A grant runs onGranted at once. A denial or a
 * needs-settings result shows a confirm dialog. Confirming runs RequestStoragePermission, which
 * opens app settings; cancelling runs onCancel.
 */
package app.share

import app.common.resource.ResourceUtils
import com.beltavia.fragment.BaseFragment
import com.beltavia.permission.PermissionHelper
import com.beltavia.permission.PermissionResult

class StoragePermissionResultHandler(
    private val onGranted: () -> Unit,
    private val fragment: BaseFragment,
    private val onCancel: () -> Unit,
    private val permissionHelper: PermissionHelper,
) : (PermissionResult) -> Unit {

    override fun invoke(
        result: PermissionResult
    ) {
        when (result) {
            PermissionResult.GRANTED -> {
                onGranted()
            }

            // Both refusal results take the same path and show the same dialog.
            PermissionResult.DENIED,
            PermissionResult.NEED_GO_TO_SETTING -> {
                // The labels are looked up each time a refusal arrives. onGranted becomes the
                // callback given to openAppSettings, and nothing here checks the permission again
                // before it runs.
                val title = ResourceUtils.getString(
                    ShareStringIds.iht_need_storage_permission_title
                )

                val ok = ResourceUtils.getString(
                    ShareStringIds.iht_need_storage_permission_confirm
                )
                val cancel = ResourceUtils.getString(ShareStringIds.iht_need_storage_permission_cancel)

                // Content, description and the trailing flags keep their defaults
                fragment.showConfirmDialog(
                    title,
                    confirmText = ok,
                    confirmAction = RequestStoragePermission(
                        permissionHelper,
                        onGranted
                    ),
                    cancelText = cancel,
                    cancelAction = onCancel
                )
            }
        }
    }
}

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
        // Results not listed here are ignored.
        when (result) {
            PermissionResult.Granted -> {
                onGranted()
            }

            // After a denial, a dialog explains the need. Confirming opens app settings with
            // onGranted as their callback. Cancelling calls onCancel.
            PermissionResult.Denied,
            PermissionResult.PermanentlyDenied_SecondReminder -> {
                val title = ResourceUtils.getString2(
                    ShareStringIds.iht_need_storage_permission_title
                )

                val ok = ResourceUtils.getString2(
                    ShareStringIds.iht_need_storage_permission_confirm
                )
                val cancel = ResourceUtils.getString2(ShareStringIds.iht_need_storage_permission_cancel)

                // Content, description and the trailing flags keep their defaults
                fragment.showConfirmDialog(
                    title,
                    ok = ok,
                    okAction = RequestStoragePermission(
                        permissionHelper,
                        onGranted
                    ),
                    cancel = cancel,
                    cancelAction = onCancel
                )
            }
        }
    }
}

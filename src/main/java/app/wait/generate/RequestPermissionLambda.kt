/*
 * Opens app settings for the Notify group, passing ShowWaitingLambda as the callback that shows
 * the fragment's notify area.
 */
package app.wait.generate

import permission.PermissionGroup
import com.beltavia.wait.WaitGenerateFragment

class RequestPermissionLambda(private val fragment: WaitGenerateFragment) : () -> Unit {
    override fun invoke() {
        fragment.permissionHelper.openAppSettings(
            PermissionGroup.Notify,
            ShowWaitingLambda(fragment)
        )
    }
}

/*
 * Handles the result of the install permission request. A non-OK result shows a toast asking the
 * user to allow installs. An OK result retries installing the installer's pending APK.
 */
package app.upgrade

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.log.Logger

internal class InstallRequestCallback(
    private val helper: UpgradeHelper,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val installer = helper.installer.value
        val fragment = helper.fragment
        if (result.resultCode != Activity.RESULT_OK) {
            ToastDeduper.showAppToastOnce(ResourceUtils.getString(UpgradeStringIds.iht_install_allow_toast))
            Logger.tag("AppInstallHelper").logInfo("onInstallRequestResult Failed")
        } else {
            // Nothing happens when no APK was waiting, so a grant with no earlier install attempt
            // does nothing.
            val pendingApk = installer.pendingApk
            if (pendingApk != null) {
                Logger.tag("AppInstallHelper").logWarning("onInstallRequestResult Success start install ${pendingApk.absolutePath}")
                installer.installApk(fragment, pendingApk)
            }
        }
    }
}

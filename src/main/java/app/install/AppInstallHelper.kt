/*
 * Starts the system package installer for an APK file, choosing how to hand over the file by
 * Android version. Below Android N the file goes out as a plain file URI. From N on it goes out as
 * a FileProvider content URI with read permission granted. From O on, if the app may not yet
 * request package installs, the APK is kept in pendingApk and the unknown-sources settings screen
 * is opened through installLauncher, so the launcher's result handler can call installApk again.
 * In each path the intent starts only if some activity resolves it; otherwise a deduplicated toast
 * is shown.
 */
package app.install

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import app.context.PackageHelper
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.log.Logger
import app.upgrade.UpgradeStringIds
import com.beltavia.fragment.BaseFragment
import java.io.File

class AppInstallHelper(val installLauncher: ActivityResultLauncher<Intent>) {
    /**
     * Set only when installApk stops to ask for install permission and never cleared in this
     * class, so whoever handles the launcher result must read and reset it.
     */
    var pendingApk: File? = null

    fun installApk(fragment: BaseFragment, apkFile: File) {
        // Returns with no message if the fragment is detached, and with only a debug log if the
        // file is missing.
        val activity = fragment.activity ?: return
        if (!apkFile.exists()) {
            Logger.tag("AppInstallHelper")
            Logger.logDebug("installApk apkFile not exist")
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val uri = Uri.fromFile(apkFile)
            Logger.tag("AppInstallHelper")
            Logger.logWarning("requestSystemInstall $uri")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Checks that some installer resolves the intent first, because startActivity throws
            // ActivityNotFoundException when nothing does.
            val list = activity.packageManager?.queryIntentActivities(intent, 0)
            if ((list?.size ?: 0) > 0) {
                activity.startActivity(intent)
            } else {
                ToastDeduper.showAppToastOnce(ResourceUtils.getString(UpgradeStringIds.iht_install_request_failed_toast))
                Logger.tag("AppInstallHelper")
                Logger.logDebug("requestSystemInstall failed $uri")
            }
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A detached fragment or a null package manager counts as having no permission.
            val hasPermission = fragment.activity?.packageManager?.canRequestPackageInstalls() == true
            if (!hasPermission) {
                // Remembered so the install can continue once the permission is granted
                pendingApk = apkFile
                val uri = Uri.parse("package:" + PackageHelper.getPackageName())
                Logger.tag("AppInstallHelper")
                Logger.logWarning("requestInstallPermission $uri")
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                // When the activity is finishing, nothing is launched, but pendingApk stays set
                // and the method still returns.
                if (!activity.isFinishing) {
                    installLauncher.launch(intent)
                }
                return
            }
        }
        // The authority is the package name plus ".provider" and must match the app's declared
        // FileProvider; getUriForFile throws IllegalArgumentException for files outside its
        // configured paths.
        val uri = FileProvider.getUriForFile(
            activity,
            PackageHelper.getPackageName() + ".provider",
            apkFile
        )
        Logger.tag("AppInstallHelper")
        Logger.logWarning("requestSystemInstall $uri")
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // Assigning flags replaces any earlier flags; without this read grant the installer
            // could not open the content URI.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        val list = activity.packageManager?.queryIntentActivities(intent, 0)
        if ((list?.size ?: 0) > 0) {
            activity.startActivity(intent)
        } else {
            ToastDeduper.showAppToastOnce(ResourceUtils.getString(UpgradeStringIds.iht_install_request_failed_toast))
            Logger.tag("AppInstallHelper")
            Logger.logDebug("requestSystemInstall failed $uri")
        }
    }
}

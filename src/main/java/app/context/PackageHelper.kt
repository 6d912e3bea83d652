/*
 * Reads the app's own package metadata through PackageManager. Package info and the label are each
 * computed once, on first access, and then reused. Both lookups use the flags-object overload on
 * Android 13 and later and the int-flags overload before that. A NameNotFoundException is logged
 * and becomes null info or an empty label.
 */
package app.context

import android.content.pm.PackageManager
import android.os.Build
import app.log.Logger

object PackageHelper {

    @Suppress("DEPRECATION")
    val packageInfo = lazy {
        try {
            val context = AppContextHolder.instance
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val flags = PackageManager.PackageInfoFlags.of(0)
                context.packageManager?.getPackageInfo(context.packageName, flags)
            } else {
                context.packageManager?.getPackageInfo(context.packageName, 0)
            }
            info
        } catch (exception: PackageManager.NameNotFoundException) {
            Logger.tag("PackageHelper")
            Logger.logError(exception, "")
            null
        }
    }

    fun getPackageName(): String {
        // Read from the application on every call, not cached.
        return AppContextHolder.instance.packageName
    }

    /*********************************************************************
        Description: get Apk version name
     *********************************************************************/
    fun getVersionName(): String {
        // Empty when package info is missing or has no version name.
        return packageInfo.value?.versionName ?: ""
    }

    /*********************************************************************
        Description: get Apk name
     *********************************************************************/
    val appName = lazy {
        // Stays empty unless a label is found, so a failed lookup gives an empty name.
        var applicationName = ""
        try {
            val context = AppContextHolder.instance
            val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val flags = PackageManager.ApplicationInfoFlags.of(0)
                context.packageManager?.getApplicationInfo(context.packageName, flags)
            } else {
                context.packageManager?.getApplicationInfo(context.packageName, 0)
            }

            if (applicationInfo != null) {
                // getApplicationLabel falls back to the package name when the app sets no label.
                context.packageManager?.getApplicationLabel(applicationInfo)?.let {
                    applicationName = it.toString()
                }
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            Logger.tag("PackageHelper")
            Logger.logError(exception, "")
        }
        applicationName
    }

}

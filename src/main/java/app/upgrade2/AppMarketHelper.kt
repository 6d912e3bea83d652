/*
 * Sends the user to an app store's page for this app instead of downloading an update.
 * interceptDownload first picks a store from the channel in ChannelHolder. If that branch launches
 * nothing, it lists the installed packages and tries each of marketPackages in order, then the
 * Huawei store. Each launch helper returns true only when startActivity did not throw, and that
 * result decides whether interceptDownload reports the download as handled. handleUpgrade takes no
 * part and returns false.
 */
package app.upgrade2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.beltavia.environment.AppChannel
import app.config.ChannelHolder
import app.config.proto.ConfigProto.Config
import app.context.AppContextHolder
import app.context.PackageHelper
import f.f.d.log.debug.DebugLogger
import app.upgrade.UpgradeInterceptor
import com.beltavia.fragment.BaseFragment
import com.beltavia.version.AppUpgradeType
import app.log.Logger

class AppMarketHelper : UpgradeInterceptor {

    /**
     * 到应用商场的应用页面，触发应用更新
     */
    fun toAppMarketDetails(
        context: Context,
        config: Config,
        packageStr: String
    ): Boolean {
        return try {
            // The store page comes from config.changeLog, opened as a browsable VIEW link limited
            // to packageStr; if no activity in that package handles it, startActivity throws and
            // false is returned.
            val intent = Intent("android.intent.action.VIEW", Uri.parse(config.changeLog))
            // NEW_TASK lets the activity start from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory("android.intent.category.BROWSABLE")
            intent.setPackage(packageStr)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            val debugLogger = DebugLogger(emptyMap())
            debugLogger.put("message", "${e.message} $packageStr")
            debugLogger.error("AppUpgradeHelper/toAppMarketDetails/Failed")
            false
        }
    }

    /**
     * 华为市场单独处理
     */
    fun toHuaweiMarketDetails(context: Context): Boolean {
        return try {
            // Huawei's store is opened with its own detail action and this app's package name,
            // rather than the changeLog link.
            val intent = Intent("com.huawei.appmarket.intent.action.AppDetail")
            intent.setPackage("com.huawei.appmarket")
            intent.putExtra("APP_PACKAGENAME", PackageHelper.getPackageName())
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            val debugLogger = DebugLogger(emptyMap())
            debugLogger.put("message", e.message)
            debugLogger.error("AppUpgradeHelper/toHuaWeiMarketDetails/Failed")
            false
        }
    }

    override fun interceptDownload(fragment: BaseFragment, config: Config): Boolean {
        // Without an attached context nothing can be launched, so the download is not intercepted.
        val context: Context = fragment.context ?: return false

        // Other channels, or a launch that threw, fall through to the scan of installed stores.
        if (when (ChannelHolder.channel) {
                AppChannel.HUAWEI -> {
                    toHuaweiMarketDetails(context)
                }
                AppChannel.XIAOMI -> {
                    toAppMarketDetails(context, config, "com.xiaomi.market")
                }
                AppChannel.OPPO -> {
                    // On Android 10 and later the OPPO store package is com.heytap.market; older
                    // devices use com.oppo.market.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        toAppMarketDetails(context, config, "com.heytap.market")
                    else toAppMarketDetails(context, config, "com.oppo.market")
                }
                AppChannel.VIVO -> {
                    toAppMarketDetails(context, config, "com.bbk.appstore")
                }
                AppChannel.TENCENT -> {
                    toAppMarketDetails(context, config, "com.tencent.android.qqdownloader")
                }
                AppChannel.BAIDU -> {
                    toAppMarketDetails(context, config, "com.baidu.appsearch")
                }
                else -> false
            }) return true

        val installedPackages: List<PackageInfo>? = try {
            val application = AppContextHolder.instance
            // API 33 added the PackageInfoFlags overload, and older versions use the int form;
            // flags 0 request no extra package details.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                application.packageManager?.getInstalledPackages(PackageManager.PackageInfoFlags.of(0L))
            } else {
                application.packageManager?.getInstalledPackages(0)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.tag("PackageHelper")
            Logger.logError(e, "")
            null
        }
        // If the package list could not be read, no store is tried and false is returned.
        installedPackages?.let { packages ->
            val packageNames = packages.map { it.packageName }
            // The first match in marketPackages order that launches wins. A failed launch moves
            // on to the next installed store.
            for (packageName in marketPackages) {
                if (packageNames.contains(packageName) &&
                    toAppMarketDetails(context, config, packageName)
                ) {
                    return true
                }
            }

            // Huawei is checked after the array because it needs its own launch path.
            if (packageNames.contains("com.huawei.appmarket") && toHuaweiMarketDetails(context)) {
                return true
            }
        }
        return false
    }

    override suspend fun handleUpgrade(config: Config, type: AppUpgradeType): Boolean {
        return false
    }

    companion object {

        /**
         * Both OPPO store packages are listed, so whichever one is installed is found.
         */
        val marketPackages = arrayOf(
            "com.xiaomi.market", "com.heytap.market", "com.oppo.market",
            "com.tencent.android.qqdownloader", "com.baidu.appsearch"
        )
    }
}

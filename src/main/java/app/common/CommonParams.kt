/*
 * Collects the common parameters attached to logs and network requests. The first time the object
 * is touched, its init block gives DebugLogger an extras provider. Each time that provider runs,
 * it writes the current session state and version code into the shared `params` map and returns
 * that same map. `createLogHeader` builds a `CommonLogHeader` from display metrics, build fields,
 * app config and the device id. `fillParams` writes a similar set into `SharedState.paramsMap`,
 * which `OdaNetworkHelper.headers` copies for each request.
 */
package app.common

import android.os.Build
import android.util.ArrayMap
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.config.AppConfig
import app.config.ChannelHolder
import app.context.AppContextHolder
import app.context.PackageHelper
import f.f.d.log.debug.DebugLogger
import com.beltavia.common.util.DeviceUtils
import com.elmedor.android.common.log.model.CommonLogHeader

object CommonParams {

    // 日志附加参数
    val params: ArrayMap<String, String> = ArrayMap()

    /**
     * This runs once, on first access to CommonParams, so DebugLogger has no extras provider until
     * some code touches this object.
     */
    init {
        // 初始化 DebugLogger 的 extrasProvider
        DebugLogger.extrasProvider = {
            val sessionManager = ServiceLocator.resolve(SessionManager::class.java)
            params["userType"] = sessionManager.getSessionState().toString()

            val versionCode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // `versionCode` is deprecated from API 28 and `longVersionCode` only exists from
                // API 28, hence the branch; missing package info yields 0.
                val packageInfoState = PackageHelper.packageInfo
                packageInfoState.value?.versionCode?.toLong() ?: 0L
            } else {
                val packageInfoState = PackageHelper.packageInfo
                packageInfoState.value?.longVersionCode ?: 0L
            }
            params["versionCode"] = versionCode.toString()
            params
        }
    }

    /**
     * 创建通用日志头
     */
    fun createLogHeader(agreed: Boolean, userId: Int): CommonLogHeader {
        val context = AppContextHolder.instance

        // 屏幕参数
        val screenWidth = context.resources.displayMetrics.widthPixels.toDouble()
        // xdpi and ydpi are physical pixels per inch along each axis, so each pixel count divided
        // by its dpi gives inches.
        val screenHeight = context.resources.displayMetrics.heightPixels.toDouble()
        val xdpi = context.resources.displayMetrics.xdpi
        val ydpi = context.resources.displayMetrics.ydpi

        // 计算屏幕对角线尺寸
        val dpX = Math.pow(screenWidth / xdpi, 2.0)
        // Pythagoras gives the diagonal in inches, e.g. 1080x2340 px at 400 dpi: 2.7² + 5.85² =
        // 41.51, and its square root is about 6.44.
        val dpY = Math.pow(screenHeight / ydpi, 2.0)
        val screenSize = Math.sqrt(dpX + dpY)

        // UDID
        val udid = DeviceId.get(agreed).toString()

        return CommonLogHeader(
            product = AppConfig.appId,
            platform = 2,         // Android 平台标识
            preloadId = userId,
            channel = ChannelHolder.channel.type,            // 渠道标识
            version = PackageHelper.getVersionName(),          // App版本
            udid = udid,             // 设备标识
            osVersion = Build.VERSION.RELEASE,         // 操作系统版本
            deviceName = Build.MODEL,           // 设备型号
            manufacturer = Build.MANUFACTURER,        // 设备制造商
            screenSize = screenSize,            // 屏幕尺寸
            screenWidth = screenWidth,           // 屏幕宽度
            screenHeight = screenHeight           // 屏幕高度
        )
    }

    /**
     * Writes into the shared map in place, so later requests see these values. Any exception is
     * swallowed, so keys written before the failure stay and later ones are left unset.
     */
    fun fillParams(agreed: Boolean) {
        val ps = SharedState.paramsMap.value
        try {
            ps["version"] = PackageHelper.getVersionName()
            ps["platform"] = "android_" + Build.VERSION.SDK_INT
            ps["model"] = DeviceUtils.getDeviceName()
            ps["_productId"] = AppConfig.appId
            ps["channel"] = ChannelHolder.channel.type
            // `bundleId` doubles as a cache for the language: when it is null, the locale code is
            // computed once and stored for later calls.
            var lang = AppConfig.bundleId
            if (null == lang) {
                lang = AppConfig.localeCode()
                AppConfig.bundleId = lang
            }
            ps["lang"] = lang

            val udid = DeviceId.get(agreed)

            ps["UDID"] = udid.toString()
        } catch (ignore: Exception) {

        }

    }

}

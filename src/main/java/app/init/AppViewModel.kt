/*
 * Holds the application, a lazily built broadcast receiver and a lazily resolved SessionManager,
 * and sets up Bugly crash reporting. The extension functions in this package read apiService and
 * receiverLazy and call initCrashReport, so the SessionManager is resolved from ServiceLocator
 * only on first use.
 */
package app.init

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.common.DeviceId
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.config.AppConfig
import app.context.PackageHelper
import com.beltavia.common.util.DeviceUtils
import com.beltavia.pixpi.china.BuglyAndroidViewModelReceiver
import com.tencent.bugly.crashreport.CrashReport

class AppViewModel(internal val application: Application) : AndroidViewModel(application) {

    val receiverLazy = lazy {
        BuglyAndroidViewModelReceiver(this)
    }
    private val apiServiceLazy = lazy<SessionManager> {
        ServiceLocator.resolve(SessionManager::class.java)
    }
    internal val apiService: SessionManager
        get() = apiServiceLazy.value

    /**
     * Set before any setup work, so a second call to initCrashReport on the same instance returns
     * without touching Bugly again.
     */
    private var crashReportInited = false

    fun initCrashReport() {
        if (!crashReportInited) {
            crashReportInited = true
            val strategy = CrashReport.UserStrategy(application)
            strategy.deviceID = DeviceId.get(true)
            strategy.deviceModel = DeviceUtils.getDeviceName()
            strategy.appVersion = PackageHelper.getVersionName()
            strategy.appPackageName = PackageHelper.getPackageName()
            strategy.appReportDelay = 15 * 1000L
            val appId = if (AppConfig.isOnline) {
                "YOUR_BUGLY_APP_ID"
            } else {
                "YOUR_BUGLY_TEST_APP_ID"
            }
            // Outside online builds the third argument turns on Bugly debug mode, and the device
            // is also marked as a development device.
            CrashReport.initCrashReport(application, appId, !AppConfig.isOnline, strategy)
            CrashReport.setIsDevelopmentDevice(application, !AppConfig.isOnline)
        }
    }
}

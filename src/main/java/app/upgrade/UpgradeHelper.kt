/*
 * Decides from the app config whether to force or recommend an update, shows the matching dialog,
 * and on confirmation downloads and installs the APK. checkVersion classifies the version, lets
 * the registered interceptor take over, then shows a dialog whose confirm action calls
 * startDownload. DownloadCallback later clears the downloading flag and installs the file.
 * installLauncher must be assigned before the installer is first used.
 */
package app.upgrade

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import app.common.resource.ResourceUtils
import app.config.proto.ConfigProto.Config
import app.context.AppContextHolder
import app.context.CacheDirUtils
import app.context.PackageHelper
import app.download.DownloadTask
import app.install.AppInstallHelper
import app.log.Logger
import f.f.d.log.debug.DebugLogger
import app.state.AppStateStore
import androidx.datastore.preferences.core.stringPreferencesKey
import com.beltavia.fragment.BaseFragment
import com.beltavia.version.AppUpgradeType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 版本更新相关逻辑抽离
 */
internal class UpgradeHelper(val fragment: BaseFragment) {

    val service = lazy { ServiceLocator.resolve(AccountService::class.java) }
    /**
     * All three are created on first use. The installer reads installLauncher at that moment, so
     * reaching it before assignment throws UninitializedPropertyAccessException.
     */
    val installer = lazy { AppInstallHelper(installLauncher) }
    /**
     * The download task shares one DownloadCallback bound to this helper, which resets downloading
     * and triggers installation.
     */
    val downloader = lazy { DownloadTask(fragment, DownloadCallback(this)) }

    lateinit var installLauncher: ActivityResultLauncher<Intent>

    /**
     * 避免重复提示推荐更新弹窗
     */
    var recommendShown = false
    /**
     * Set by startDownload and cleared by its interceptor and blank-URL exits and by
     * DownloadCallback on error or success, so repeated confirms during a download are ignored.
     */
    var downloading = false

    /** Checks the version each time the page starts; a recommendation shows once per page. */
    fun startObservers() {
        fragment.lifecycleScope.launch { checkVersion() }
    }

    suspend fun checkVersion() {//检查版本逻辑
        val config = service.value.getAppConfig() ?: return
        val lastIgnoredVersion = AppStateStore.readPreference(stringPreferencesKey("last_ignore_version"))
        val localVersion = PackageHelper.getVersionName()
        // Branch order matters: a result below zero against marketUrl forces, a non-negative
        // result against registerUserCount needs nothing, and only then is FORCE_RECOMMEND tested,
        // so it ignores any stored ignored version.
        val updateType = when {
            AppUpgradeType.compareVersions(
                localVersion,
                config.marketUrl,
                0
            ) < 0 -> AppUpgradeType.FORCE

            AppUpgradeType.compareVersions(
                localVersion,
                config.registerUserCount,
                0
            ) >= 0 -> AppUpgradeType.NOT_NEED

            AppUpgradeType.compareVersions(
                localVersion,
                config.marketUrl,
                2
            ) == 0 -> AppUpgradeType.FORCE_RECOMMEND

            // The dismissed version is stored by cancelAction below. When it equals
            // registerUserCount the recommendation stays hidden, and any other stored value
            // recommends again.
            lastIgnoredVersion.isNullOrBlank() -> AppUpgradeType.RECOMMEND

            AppUpgradeType.compareVersions(
                lastIgnoredVersion,
                config.registerUserCount,
                0
            ) == 0 -> AppUpgradeType.NOT_NEED

            else -> AppUpgradeType.RECOMMEND
        }

        Logger.tag("AppUpgradeHelper")
            .logWarning("checkVersion $updateType, ${config.registerUserCount}, ${config.marketUrl}")

        // Only recommendations are limited to once per helper, while FORCE passes every time. The
        // flag is set before the interceptor runs, so an intercepted recommendation still counts
        // as shown.
        if (updateType == AppUpgradeType.RECOMMEND || updateType == AppUpgradeType.FORCE_RECOMMEND) {
            if (recommendShown) return
            recommendShown = true
        }
        
        // 检查是否应该被拦截
        if (UpgradeInterceptorRegistry.interceptUpgrade(config, updateType)) {
            return
        }
        
        when (updateType) {
            AppUpgradeType.FORCE -> {
                // The dialog is not cancelable and gets no cancel action. Confirming starts the
                // download.
                fragment.showConfirmDialog(
                    title = ResourceUtils.getString(UpgradeStringIds.iht_force_upgrade_dialog_title),
                    desc = ResourceUtils.getString(UpgradeStringIds.iht_force_upgrade_dialog_desc),
                    confirmText = ResourceUtils.getString(UpgradeStringIds.iht_upgrade_dialog_confirm),
                    confirmAction = { startDownload(config) },
                    cancelable = false,
                )
            }

            AppUpgradeType.RECOMMEND, AppUpgradeType.FORCE_RECOMMEND -> {
                fragment.showConfirmDialog(
                    title = ResourceUtils.getString(UpgradeStringIds.iht_recommend_upgrade_dialog_title),
                    desc = AppContextHolder.instance
                        .getString(
                            UpgradeStringIds.iht_recommend_upgrade_dialog_desc_prefix,
                            config.inviteNewPaidCoinCount
                        ),
                    confirmText = ResourceUtils.getString(UpgradeStringIds.iht_upgrade_dialog_confirm),
                    confirmAction = { startDownload(config) },
                    cancelText =
                        if (updateType == AppUpgradeType.FORCE_RECOMMEND) {
                            ResourceUtils.getString(UpgradeStringIds.iht_upgrade_dialog_later)
                        } else {
                            ResourceUtils.getString(UpgradeStringIds.iht_upgrade_dialog_cancel)
                        },
                    cancelAction = {
                        val event = DebugLogger(emptyMap())
                        event.put("status", config.registerUserCount)
                        event.put("message", PackageHelper.getVersionName())
                        event.warn("AppUpgradeHelper/userIgnored")
                        fragment.lifecycleScope.launch {
                            // Written asynchronously in the fragment scope. The saved
                            // registerUserCount is what the ignore branch above compares against.
                            AppStateStore.writePreference(stringPreferencesKey("last_ignore_version"), config.registerUserCount)
                        }
                    },
                )
            }

            else -> {}
        }
    }

    fun startDownload(config: Config) {//开始下载安装包
        // Guards against overlapping downloads. Every early return below clears the flag again.
        if (downloading) return
        downloading = true
        
        // 检查是否应该被拦截
        if (UpgradeInterceptorRegistry.interceptor?.interceptDownload(fragment, config) == true) {
            downloading = false
            return
        }
        
        if (config.coinRedeemTabName.isNullOrBlank()) {
            downloading = false
            return
        }
        fragment.showLoading(
            AppContextHolder.instance
                .getString(UpgradeStringIds.iht_upgrade_download_apk_progress_format, 0.0f)
        )
        val downloadTask = downloader.value
        val apkUrl = config.coinRedeemTabName
        // The file name is the text after the last slash, so 'a/b/app.apk' gives 'app.apk'. With
        // no slash, lastIndexOf is -1 and the whole string is used.
        val apkFile = File(
            CacheDirUtils.cacheDir,
            apkUrl.substring(apkUrl.lastIndexOf('/') + 1, apkUrl.length)
        )
        if (apkFile.exists()) {
            // 安装包已存在，直接回调下载完成
            downloadTask.listener.onSuccess(apkFile.absolutePath)
        } else {
            val apkFilePath = apkFile.absolutePath
            val tempFile = File("$apkFilePath.temp")
            // 已下载的临时文件长度
            val downloadedLength = if (tempFile.exists()) tempFile.length() else 0L
            // The download runs on the IO dispatcher, off the main thread.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                downloadTask.download(downloadedLength, apkUrl, apkFilePath)
            }
        }
    }
}

/*
 * Receives download events for UpgradeHelper. Progress updates the loading text. Error and success
 * both dismiss the loading text and clear the helper's downloading flag, so another download can
 * start. Success then hands the file to the installer.
 */
package app.upgrade

import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.download.DownloadListener
import app.context.AppContextHolder
import f.f.d.log.debug.DebugLogger
import java.io.File

internal class DownloadCallback(private val helper: UpgradeHelper) : DownloadListener {
    override fun onProgress(size: Long, total: Long, rate: Boolean) {
        // Long integer division keeps one decimal place: size 512 of total 1024 gives 512000/1024
        // = 500, then 50.0. The cap keeps the text below 100 until onSuccess runs.
        val f = (((size * 1000) / total) / 10.0f).coerceAtMost(99.9f)
        helper.fragment.showLoading(
            AppContextHolder.instance.getString(
                UpgradeStringIds.iht_upgrade_download_apk_progress_format,
                f
            )
        )
    }

    override fun onError(apkUrl: String, e: Exception) {
        helper.fragment.dismissLoading()
        val event = DebugLogger(emptyMap())
        event.put("message", "$apkUrl ${e.message}")
        event.error("AppUpgradeHelper/downloadFailed")
        helper.downloading = false
        ToastDeduper.showAppToastOnce(ResourceUtils.getString(UpgradeStringIds.iht_download_failed_toast))
    }

    override fun onSuccess(downloadedFilePath: String) {
        helper.fragment.dismissLoading()
        val event = DebugLogger(emptyMap())
        event.put("message", downloadedFilePath)
        event.warn("AppUpgradeHelper/downloadSuccess")
        helper.downloading = false
        helper.installer.value.installApk(helper.fragment, File(downloadedFilePath))
    }
}

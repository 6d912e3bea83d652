/*
 * Turns common-log cache and upload-limit callbacks into one-off LogExtras reports, each under its
 * own INFRA path, attaching the total size or the offending log URL where given.
 */
package f.f.d.log

import app.analytics.track.LogExtras
import common.log.LogListener

class LogSizeListener : LogListener {
    override fun onLogCacheSizeExceed() {
        LogExtras().report("/INFRA/commonLog/logCacheSizeExceed")
    }

    override fun onUploadRateLimitReached(totalSize: Long) {
        LogExtras()
                .put("totalSize", totalSize)
                .report("/INFRA/commonLog/reachUploadRateLimit")
    }

    override fun onSingleLogSizeExceed(logUrl: String) {
        LogExtras()
                .put("url", logUrl)
                .report("/INFRA/commonLog/singleLogSizeExceed")
    }
}

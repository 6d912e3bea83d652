package app.webview.lifecycle

import android.webkit.CookieManager

/**
 * Flushes the underlying WebView cookie manager to persist to disk
 */
class CookieFlushJob(private val cookieManager: CookieManager) {
    suspend operator fun invoke() {
        cookieManager.flush()
    }
}

/*
 * Tracks whether the current page load failed. When the page finishes, it either shows the title
 * and the content, or saves the URL for retry and shows the failed state. onPageStarted resets the
 * flag, onPageError clears it and logs the error, and onPageFinished reads it, so an error
 * reported between start and finish turns that load into a failure.
 */
package app.res.ids2

import android.graphics.Bitmap
import android.webkit.WebView
import f.f.d.log.debug.DebugLogger
import com.beltavia.common.ui.load.IhtLoadState
import com.beltavia.common.webview.BaseBrowserFragment
import com.beltavia.common.webview.browser.IhtWebViewClient

/** WebView 页面客户端：处理页面加载结果并切换加载状态 */
class BrowserWebViewClient(private val fragment: BaseBrowserFragment) : IhtWebViewClient(fragment) {

    /**
     * Starts true, so a finish with no earlier error counts as success.
     */
    private var loadSucceeded = true

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loadSucceeded = true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The title is applied only on success and only when it is non-blank and free of "lang=".
        // For example, "Help" is shown, while "x?lang=en" keeps the previous title.
        if (loadSucceeded && !fragment.pageTitle.isNullOrBlank() && fragment.pageTitle?.contains("lang=") == false) {
            fragment.binding.titleBar.title = fragment.pageTitle.orEmpty()
        }
        if (!loadSucceeded) fragment.retryUrl = url
        fragment.binding.loadStateView.updateState(if (loadSucceeded) IhtLoadState.SHOW_CONTENT else IhtLoadState.FAILED)
    }

    override fun onPageError(errCode: Int, requestUrl: String?, message: String?) {
        // Removes any pending timeoutTask callback before the error is recorded.
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        loading = false

        val map = emptyMap<String, String>()
        val event = DebugLogger(map)
        event.put("status", errCode)
        event.put("message", message)
        event.put("requestUrl", if (requestUrl != null) stripQuery(requestUrl) else null)
        event.error("/IhtWebViewClient/pageLoad/error/fatal")
        loadSucceeded = false
    }
}

/*
 * Routes page JavaScript alert and confirm calls to the fragment's shared dialog helper, and
 * stores each received page title on the fragment, where BrowserWebViewClient reads it when a page
 * finishes.
 */
package app.res.ids2

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.beltavia.common.webview.BaseBrowserFragment

/** WebView Chrome 客户端：拦截 JS alert/confirm，并记录页面标题 */
class BrowserChromeClient(private val fragment: BaseBrowserFragment) : WebChromeClient() {

    override fun onJsAlert(view: WebView?, url: String?, message: String, result: JsResult?): Boolean {
        BaseBrowserFragment.showJsDialog(fragment, message, result)
        // Returning true marks the dialog as handled here, so the dialog must settle the JsResult.
        return true
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String, result: JsResult?): Boolean {
        BaseBrowserFragment.showJsDialog(fragment, message, result)
        return true
    }

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
        fragment.pageTitle = title
    }
}

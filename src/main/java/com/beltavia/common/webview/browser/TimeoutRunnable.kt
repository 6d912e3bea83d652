/*
 * Runs when a page load passes the client's timeout: it stops the load and reports error -8
 * through the client.
 */
package com.beltavia.common.webview.browser

import android.webkit.WebView

class TimeoutRunnable(
    private val view: WebView?,
    private val client: IhtWebViewClient,
    private val url: String?
) : Runnable {
    override fun run() {
        (view as? IhtBrowserView)?.stopLoading()
        client.onReceivedError(
            view, -8,/*ERROR_TIMEOUT*/ "time out",
            url
        )
    }
}

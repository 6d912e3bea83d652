/*
 * Lets bridge code load JavaScript URLs and post runnables without depending on a concrete web
 * view.
 */
package app.webview.js

interface JsWebView {
    fun loadUrl(url: String)
    fun post(action: Runnable): Boolean
}

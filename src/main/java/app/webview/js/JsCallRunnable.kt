package app.webview.js

/**
 * When run, calls the payload's named window function in the web view, passing the encoded
 * parameters as one quoted string argument.
 */
class JsCallRunnable(
    private val webView: JsWebView,
    private val owner: JsPayload,
    private val encodedParams: String,
) : Runnable {
    override fun run() = webView.loadUrl(
        "javascript:window.${owner.jsFunctionName}(\"$encodedParams\")"
    )
}

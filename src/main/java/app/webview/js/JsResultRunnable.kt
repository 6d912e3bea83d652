package app.webview.js

class JsResultRunnable<Bean : JsPayload>(
    val bean: Bean?,
    val bridge: JsBridge,
    val callback: JsHandler<*>?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        bean?.notify(bridge.webView)
        // The handler is called even when there is no bean
        (callback as? JsHandler<Bean>)?.handle(bean)
    }
}

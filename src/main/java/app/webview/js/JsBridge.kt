package app.webview.js

import android.os.Handler
import android.os.Looper

abstract class JsBridge(
    val webView: JsWebView,
) {
    val handler = Handler(Looper.getMainLooper())
    val handlers = mutableMapOf<Class<out JsPayload>, JsHandler<*>>()

    /**
     * Register handler
     *
     * @param key   Class type of parameter Bean
     * @param value Handler tied to Bean type
     */
    fun registerHandler(
        key: Class<out JsPayload>,
        value: JsHandler<*>,
    ) {
        handlers[key] = value
    }

}

package app.webview.js

import android.os.Handler
import android.os.Looper

abstract class JsBridge(
    val webView: JsWebView,
) {
    val handler = Handler(Looper.getMainLooper())
    val handlers = mutableMapOf<Class<out JsPayload>, JsHandler<JsPayload>>()

    /**
     * Register handler
     *
     * @param key   Class type of parameter Bean
     * @param value Handler tied to Bean type
     */
    @Suppress("UNCHECKED_CAST")
    fun <Bean : JsPayload> registerHandler(
        key: Class<Bean>,
        value: JsHandler<Bean>,
    ) {
        handlers[key] = value as JsHandler<JsPayload>
    }

}

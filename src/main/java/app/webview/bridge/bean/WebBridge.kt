/*
 * Exposes one JavaScript-callable method per request type, each taking a base64-encoded JSON
 * string and passing it to dispatch. dispatch looks up the handler registered for the payload
 * class, decodes and parses the request, fills in the callback name, and posts a JsResultRunnable
 * through webView.post. A request whose type has no registered handler is dropped before any
 * decoding.
 */
package app.webview.bridge.bean

import android.util.Base64
import android.webkit.JavascriptInterface
import app.context.GsonHelper
import app.webview.js.JsBridge
import app.webview.js.JsPayload
import app.webview.js.JsResultRunnable
import app.webview.js.JsWebView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

/** JS 调用入口：解码 base64 参数并交给已注册的处理器 */
class WebBridge(webview: JsWebView) : JsBridge(webview) {

    @JavascriptInterface
    fun closeWebView(base64: String) {
        dispatch<CloseWebViewBean>(base64)
    }

    @JavascriptInterface
    fun copyToClipboard(base64: String) {
        dispatch<CopyToClipboardBean>(base64)
    }

    @JavascriptInterface
    fun openWebView(base64: String) {
        dispatch<OpenWebViewBean>(base64)
    }

    @JavascriptInterface
    fun setOnVisibilityChange(base64: String) {
        dispatch<SetVisibilityBean>(base64)
    }

    @JavascriptInterface
    fun toast(base64: String) {
        dispatch<ToastBean>(base64)
    }

    /** 解码 base64 JSON，取 arguments 第一项解析为 [Bean]，再投递给对应处理器 */
    private inline fun <reified Bean : JsPayload> dispatch(base64: String) {
        val handler = handlers[Bean::class.java]
        if (handler != null) {
            // Malformed base64 leaves this "{}" default, so the request still reaches the handler
            // with an empty payload.
            var json = "{}"
            try {
                json = String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                // 非法 base64 时按空对象处理
            }
            // A null parse result falls back to an empty object.
            val jsonObject = GsonHelper.fromJson(json, JsonObject::class.java) ?: JsonObject()
            // Expected shape is {"arguments":[{...}],"callback":"name"}. A missing or empty
            // arguments array makes the bean parse from {}.
            val arguments: JsonArray? = jsonObject.get("arguments")?.asJsonArray
            var bean: JsPayload? = null
            try {
                bean = GsonHelper.fromJsonElement(
                    if (arguments != null && arguments.size() >= 1) arguments.get(0) else JsonObject(),
                    Bean::class.java
                )
            } catch (e: JsonSyntaxException) {
                // 解析失败时 bean 为 null
            }
            if (bean != null) {
                // A missing callback becomes an empty function name.
                bean.jsFunctionName = jsonObject.get("callback")?.asString ?: ""
            }
            // The runnable is posted even when bean is still null after a parse failure.
            webView.post(JsResultRunnable(bean, this, handler))
        }
    }
}

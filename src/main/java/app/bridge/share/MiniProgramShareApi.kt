/*
 * Takes a JavaScript share call carrying Base64-encoded JSON and builds MiniProgramShareParams
 * from the first element of its arguments array. The callback name is stored on that payload, and
 * notify and the registered handler then run through the bridge's handler.
 */
package app.bridge.share

import android.util.Base64
import android.webkit.JavascriptInterface
import app.bridge.share.model.MiniProgramShareParams
import app.context.GsonHelper
import app.webview.bridge.handler.JsBridge
import app.webview.js.JsWebView
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException

@Suppress("unused")
class MiniProgramShareApi(
    webview: JsWebView
) : JsBridge(webview) {

    @JavascriptInterface
    fun shareMiniProgram(
        base64: String
    ) {
        // Returns before any parsing when no handler is registered for this payload type.
        val jsHandler
                = handlers[MiniProgramShareParams::class.java] ?: return
        // Invalid Base64 falls back to an empty JSON object, so parsing continues with no
        // arguments or callback.
        val json = try {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            String(bytes, Charsets.UTF_8)
        } catch (exception: IllegalArgumentException) {
            "{}"
        }
        val rootJson = GsonHelper.fromJson(json, JsonObject::class.java) ?: JsonObject()
        val argumentsJson = rootJson["arguments"]?.takeIf { it.isJsonArray }?.asJsonArray
        val payload = try {
            GsonHelper.fromJsonElement(
                if (argumentsJson == null || argumentsJson.size() < 1) {
                    JsonObject()
                } else {
                    argumentsJson[0]
                },
                MiniProgramShareParams::class.java
            )
        } catch (exception: JsonSyntaxException) {
            null
        }.also {
            // If there is no callback field, the function name is an empty string.
            it?.jsFunctionName = rootJson["callback"]?.asString ?: ""
        }
        // JavascriptInterface methods run off the main thread, so the work is posted. handle is
        // still called when payload is null.
        handler.post {
            payload?.notify(webView)
            jsHandler.handle(payload)
        }
    }

}

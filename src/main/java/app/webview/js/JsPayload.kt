package app.webview.js

import android.util.Base64
import app.context.GsonHelper
import java.io.Serializable

abstract class JsPayload : Serializable {
    /**
     * Targets which JS function in the Web to send information to
     */
    var jsFunctionName: String = ""

    /**
     * Send an empty result ("[null]") to the JS function named by jsFunctionName
     */
    fun notify(
        webView: JsWebView,
    ) {
        if (jsFunctionName.isBlank()) return
        Base64.encodeToString("[null]".toByteArray(), Base64.NO_WRAP).also { str ->
            webView.loadUrl("javascript:window.$jsFunctionName(\"$str\")")
        }
    }

    /**
     * Notify the Web site to call a JS function with params
     *
     * @param params Parameters that need to be passed to the Web site
     *
     * @return Whether the notification was sent
     */
    fun callWithParams(
        webView: JsWebView,
        jsCallCode: Int? = null,
        vararg params: Any?,
    ): Boolean {
        val targetFunctionName = jsFunctionName
        if (targetFunctionName.isBlank()) return false
        else {
            var res = ""
            if (params.isNotEmpty()) params.joinToString(",", ",") {
                GsonHelper.toJson(it)
            }.also { res = it }
            ("[$jsCallCode" + res + "]").also { str ->
                Base64.encodeToString(str.toByteArray(), Base64.DEFAULT)
                    .let {
                        it.replace("\n", "")
                    }.also { base64 ->
                        webView.post(
                            JsCallRunnable(
                                webView,
                                this,
                                base64,
                            )
                        )
                    }
            }
            return true
        }
    }

}

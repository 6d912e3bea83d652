package app.webview.bridge.bean

import app.webview.js.JsPayload

/** JS 打开新 WebView 请求 */
data class OpenWebViewBean(val url: String = "") : JsPayload()

package app.webview.bridge.bean

import app.webview.js.JsPayload

/** JS 显示 Toast 请求 */
data class ToastBean(val message: String = "") : JsPayload()

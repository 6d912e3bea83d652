package app.webview.bridge.bean

import app.webview.js.JsPayload

/** JS 复制文本到剪贴板请求 */
data class CopyToClipboardBean(val text: String = "") : JsPayload()

package app.webview.bridge.bean

import app.webview.js.JsPayload

/** JS 关闭 WebView 请求 */
class CloseWebViewBean : JsPayload()

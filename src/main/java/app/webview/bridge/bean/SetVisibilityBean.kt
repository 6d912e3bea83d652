package app.webview.bridge.bean

import app.webview.js.JsPayload

/** JS 通知 WebView 可见性变化 */
class SetVisibilityBean : JsPayload()

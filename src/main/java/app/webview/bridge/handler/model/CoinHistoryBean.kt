/*
 * Fieldless payload whose class selects the coin history handler.
 */
package app.webview.bridge.handler.model

import app.webview.js.JsPayload

class CoinHistoryBean : JsPayload()

/*
 * A payload that adds nothing to JsPayload; its class is the key used to look up the share
 * handler.
 */
package app.bridge.share.model

import app.webview.js.JsPayload

class MiniProgramShareParams : JsPayload()

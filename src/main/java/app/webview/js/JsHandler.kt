/*
 * Receives a bridged payload of one type; the bean may be null.
 */
package app.webview.js

interface JsHandler<Bean : JsPayload> {
    fun handle(bean: Bean?)
}

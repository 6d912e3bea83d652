/*
 * Shows the payload message once as an app toast through ToastDeduper; a null payload does
 * nothing.
 */
package app.res.ids2

import app.common.ui.toast.ToastDeduper
import app.webview.bridge.bean.ToastBean
import app.webview.js.JsHandler
import app.webview.js.JsPayload

class ToastHandler<Bean : JsPayload> : JsHandler<Bean> {
    override fun handle(bean: Bean?) {
        bean?.let {
            (bean as ToastBean)
            ToastDeduper.showAppToastOnce(bean.message)
        }
    }
}

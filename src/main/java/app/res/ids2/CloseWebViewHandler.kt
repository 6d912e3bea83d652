/*
 * Finishes the fragment on a bridge close request. A null payload does nothing, and a payload that
 * is not a CloseWebViewBean fails the cast.
 */
package app.res.ids2

import app.webview.bridge.bean.CloseWebViewBean
import app.webview.js.JsHandler
import app.webview.js.JsPayload
import com.beltavia.common.webview.BaseBrowserFragment

class CloseWebViewHandler<Bean : JsPayload>(private val fragment: BaseBrowserFragment) : JsHandler<Bean> {
    override fun handle(bean: Bean?) {
        bean?.let {
            (bean as CloseWebViewBean)
            fragment.finish()
        }
    }
}

/*
 * Opens the payload's url through Router from this fragment; a null payload does nothing. The url
 * defaults to an empty string when absent.
 */
package app.res.ids2

import app.webview.bridge.bean.OpenWebViewBean
import app.webview.js.JsHandler
import app.webview.js.JsPayload
import app.router.Router
import com.beltavia.common.webview.BaseBrowserFragment

class OpenWebViewHandler<Bean : JsPayload>(private val fragment: BaseBrowserFragment) : JsHandler<Bean> {
    override fun handle(bean: Bean?) {
        bean?.let {
            (bean as OpenWebViewBean)
            Router.startFromFragment(fragment, bean.url)
        }
    }
}

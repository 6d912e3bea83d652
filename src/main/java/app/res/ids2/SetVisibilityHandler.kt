/*
 * Registers a listener on the fragment, so each later visibility change is sent to the page as
 * {"visible": true} or {"visible": false} through the payload's callback. Each new request
 * replaces the previous listener, so only the latest callback gets updates.
 */
package app.res.ids2

import app.webview.bridge.bean.SetVisibilityBean
import app.webview.js.JsHandler
import app.webview.js.JsPayload
import com.google.gson.JsonObject
import com.beltavia.common.webview.BaseBrowserFragment

class SetVisibilityHandler<Bean : JsPayload>(private val fragment: BaseBrowserFragment) : JsHandler<Bean> {
    override fun handle(bean: Bean?) {
        bean?.let {
            (bean as SetVisibilityBean)
            fragment.onVisibilityChanged = { visible: Boolean ->
                val params = JsonObject()
                params.addProperty("visible", visible)
                bean.callWithParams(fragment.binding.browserView, null, params)
            }
        }
    }
}

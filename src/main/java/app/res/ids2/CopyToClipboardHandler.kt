package app.res.ids2

import androidx.transition.CanvasUtils
import app.webview.bridge.bean.CopyToClipboardBean
import app.webview.js.JsHandler
import app.webview.js.JsPayload
import com.beltavia.common.webview.BaseBrowserFragment

class CopyToClipboardHandler<Bean : JsPayload>(private val fragment: BaseBrowserFragment) : JsHandler<Bean> {
    override fun handle(bean: Bean?) {
        bean?.let {
            (bean as CopyToClipboardBean)
            val context = fragment.context
            val webView = fragment.binding.browserView
            if (context != null && CanvasUtils.i0(context, bean.text)) {
                bean.callWithCode(webView, null)
            } else {
                bean.callWithCode(webView, 2800)
            }
        }
    }
}

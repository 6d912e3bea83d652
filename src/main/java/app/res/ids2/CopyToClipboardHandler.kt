/*
 * Copies the payload text to the system clipboard as unlabeled plain text, then reports back by
 * calling bean.callWithParams on the browser view. Success passes null. A missing context, or any
 * exception thrown while copying, passes 2800 instead.
 */
package app.res.ids2

import android.content.ClipData
import android.content.ClipboardManager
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
            if (context != null && runCatching { context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(null, bean.text)) }.isSuccess) {
                bean.callWithParams(webView, null)
            } else {
                bean.callWithParams(webView, 2800)
            }
        }
    }
}

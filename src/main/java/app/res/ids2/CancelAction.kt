/*
 * Callback that cancels a JS dialog result; a null result is ignored.
 */
package app.res.ids2

import android.webkit.JsResult

/** 取消 JS 对话框 */
class CancelAction(private val result: JsResult?) : () -> Unit {
    override fun invoke() {
        result?.cancel()
    }
}

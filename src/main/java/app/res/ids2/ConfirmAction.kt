/*
 * Callback that confirms a JS dialog result; a null result is ignored.
 */
package app.res.ids2

import android.webkit.JsResult

/** 确认 JS 对话框 */
class ConfirmAction(private val result: JsResult?) : () -> Unit {
    override fun invoke() {
        result?.confirm()
    }
}

/*
 * On click, runs the state view's retry callback unless its loading view is visible; a null
 * callback is skipped.
 */
package app.ui.load

import android.view.View
import com.beltavia.common.ui.load.IhtLoadStateView

class LoadStateRetryClick (private val stateView: IhtLoadStateView): View.OnClickListener{
    override fun onClick(v: View?) {
        // 加载中不响应重试
        if (stateView.binding.loadingView.visibility != View.VISIBLE) {
            stateView.retryListener?.invoke()
        }
    }
}

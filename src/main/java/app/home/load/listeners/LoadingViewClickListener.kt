/*
 * On click, calls the load state view's retry listener only while its loading indicator is hidden,
 * so taps during a load do nothing.
 */
package app.home.load.listeners

import android.view.View
import androidx.core.view.isVisible
import com.beltavia.home.images.ui.load.AlbumLoadStateView

class LoadingViewClickListener(
    private val loadStateView: AlbumLoadStateView,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val loadingVisibility = loadStateView.binding.loadingView.isVisible
        if (!loadingVisibility) {
            loadStateView.retryListener?.invoke()
        }
    }
}

/*
 * On click, invokes the load state view's createMoreListener if one is set; otherwise the click
 * does nothing.
 */
package app.home.load.listeners

import android.view.View
import com.beltavia.home.images.ui.load.AlbumLoadStateView

class RetryClickListener(
    private val loadStateView: AlbumLoadStateView,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        loadStateView.createMoreListener?.invoke()
    }
}

/*
 * On click, invokes the footer's load-more callback only while hasMore is true; a null callback is
 * skipped.
 */
package app.ui.load

import android.view.View
import com.beltavia.common.ui.load.LoadMoreFooterView

class LoadMoreClickListener(private val footerView: LoadMoreFooterView): View.OnClickListener {
    override fun onClick(v: View?) {
        if (footerView.hasMore)footerView.loadMoreListener?.invoke()
    }
}

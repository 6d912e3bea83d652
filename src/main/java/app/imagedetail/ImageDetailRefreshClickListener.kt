/*
 * Handles a tap by asking the fragment to load the work info again; the clicked view is ignored.
 */
package app.imagedetail

import android.view.View
import com.beltavia.generated.images.detail.ImageDetailFragment

/**
 * 点击时调用 [ImageDetailFragment.loadWorkInfo]。
 *
 */
internal class ImageDetailRefreshClickListener(
    private val fragment: ImageDetailFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.loadWorkInfo()
    }
}

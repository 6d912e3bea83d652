/*
 * Sizes the anchor photo view and pads the camera-permission tips once, at the first layout of the
 * observed view, scaling dp values by screen density.
 */
package app.anchor.photo

import android.view.View
import app.context.AppContextHolder
import app.photos.binding.StylePreviewBinding
import app.util.DisplayUtils
import kotlin.math.max

class CameraTipsLayoutListener(
    private val binding: StylePreviewBinding,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this a one-shot adjustment, so later layout passes keep
        // these sizes.
        view.removeOnLayoutChangeListener(this)
        // Views taller than 730 dp get a 247 dp square, and others get 181 dp; with density 2 and
        // height 1600 px, this is 494 px.
        val rel =
            (if (view.height > (DisplayUtils.getDisplayMetrics().density * 730).toInt()) 247 else 181) * DisplayUtils.getDisplayMetrics().density
        with(binding.anchorPhotoView) {
            layoutParams = layoutParams.apply {
                width = rel.toInt()
                height = rel.toInt()
            }
        }
        // adjust padding
        val topPadding = (DisplayUtils.getDisplayMetrics().density * 20).toInt()
        // Falls back to 72 px when the platform status bar dimension is not found.
        val statusBarHeight =
            AppContextHolder.instance.resources.getIdentifier("status_bar_height", "dimen", "android").let {
                if (it > 0) {
                    AppContextHolder.instance.resources.getDimensionPixelSize(it)
                } else {
                    72
                }
            }
        // Takes the larger of 20 dp below the status bar and a fifth of the view height minus 45
        // dp.
        val newPaddingTop = max(
            topPadding + statusBarHeight,
            view.height / 5 - (DisplayUtils.getDisplayMetrics().density * 45).toInt()
        )
        with(binding.cameraPermissionTipsView) {
            setPadding(paddingLeft, newPaddingTop, paddingRight, paddingBottom)
        }
    }
}

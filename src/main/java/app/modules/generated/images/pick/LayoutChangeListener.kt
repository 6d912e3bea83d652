package app.modules.generated.images.pick

import android.view.View

/**
 * Keeps the pick sheet (the view it is added to) within the popup [container]: when the sheet grows
 * taller than the popup, as its list fills, its height is capped at the popup's height.
 */
class LayoutChangeListener(private val container: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val maxHeight = container.height
        if (maxHeight > 0 && bottom - top > maxHeight) {
            view.layoutParams = view.layoutParams.apply { height = maxHeight }
        }
    }
}

/*
 * Smooth scroller that stops with the target view centered and moves at a fixed speed per screen
 * inch.
 */
package app.zoomcenter

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    val millisPerInch = 100f

    // average of the start and end snap distances, which centers the view
    override fun calculateDxToMakeVisible(view: View, snapPreference: Int) =
        (super.calculateDxToMakeVisible(view, -1) + super.calculateDxToMakeVisible(view, 1)) / 2

    /**
     * Milliseconds per pixel; for example, on a 440 dpi screen each pixel takes 100 / 440, about
     * 0.23 ms.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return millisPerInch / displayMetrics.densityDpi
    }
}

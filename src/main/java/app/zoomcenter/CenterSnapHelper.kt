/*
 * Snap helper that keeps LinearSnapHelper's centering but sends horizontal flings a quarter as
 * far.
 */
package app.zoomcenter

import androidx.recyclerview.widget.LinearSnapHelper

class CenterSnapHelper: LinearSnapHelper() {

    // a quarter of the horizontal fling distance
    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val superInstance = super.calculateScrollDistance(velocityX, velocityY)
        return intArrayOf((superInstance[0])shr 2, superInstance[1])
    }
}

/*
 * Snaps the horizontal list as LinearSnapHelper does, but quarters the horizontal fling distance
 * with a right shift by 2 and keeps the vertical distance as is.
 */
package app.gallery.viewholder

import androidx.recyclerview.widget.LinearSnapHelper

class CenterSnapHelper : LinearSnapHelper() {

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val result = super.calculateScrollDistance(velocityX, velocityY)
        // Prevent the item from scrolling too much
        return intArrayOf(result[0] shr 2, result[1])
    }
}

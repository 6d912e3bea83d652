package app.zoomcenter

import android.view.View

class InitialCenterTask(
    private val targetView: View,
    private val owner: ZoomCenterBinder,
    private val position: Int
) : Runnable {

    override fun run() {
        // If the view at this position is not laid out, nothing is adjusted.
        owner.layoutManager.findViewByPosition(position)?.let {
            val calculateDistanceToFinalSnap = owner.snapHelper.calculateDistanceToFinalSnap(owner.layoutManager, it) ?: return@let
            // jump to the position with an offset that puts the item at the snap point
            val manager = owner.layoutManager
            // Only the horizontal snap distance is used. It is negated because it is the scroll
            // still needed, not the offset.
            val offset = -calculateDistanceToFinalSnap[0]
            manager.scrollToPositionWithOffset(position, offset)
        }
    }
}

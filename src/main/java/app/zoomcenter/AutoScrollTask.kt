/*
 * Advances the carousel by smooth-scrolling to the item after the first fully visible one.
 */
package app.zoomcenter

class AutoScrollTask(private val controller: ZoomCenterBinder) : Runnable {

    override fun run() {
        controller.smoothScroller.targetPosition = controller.layoutManager.findFirstCompletelyVisibleItemPosition() + 1
        controller.layoutManager.startSmoothScroll(controller.smoothScroller)
    }
}

/*
 * Pauses the item view's emoji animator when the owning lifecycle pauses and resumes it on resume,
 * so it only animates while the owner is resumed.
 */
package app.home.generating.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.beltavia.home.images.ui.generating.GeneratingTaskItemView

class GeneratingLifecycleObserver(
    private val view: GeneratingTaskItemView,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other lifecycle events are ignored, and the animator is looked up again on each
        // event.
        if (event == Lifecycle.Event.ON_PAUSE) {
            GeneratingTaskItemView.peekEmojiAnimator(view).pause()
        } else if (event == Lifecycle.Event.ON_RESUME) {
            GeneratingTaskItemView.peekEmojiAnimator(view).resume()
        }
    }
}

/*
 * Passes pause and resume events from a lifecycle owner to a ViewLifecycleAttachListener and
 * ignores every other event; that listener registers it only while its view is attached.
 */
package app.styles.group.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleForwarder(private val listener: ViewLifecycleAttachListener) :
  LifecycleEventObserver {

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_PAUSE) {
      listener.onPause()
    } else if (event == Lifecycle.Event.ON_RESUME) {
      listener.onResume()
    }
  }
}

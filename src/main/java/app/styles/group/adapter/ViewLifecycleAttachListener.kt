package app.styles.group.adapter

import android.view.View
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Calls [onResume] and [onPause] when the view is attached or detached, and while it is
 * attached, whenever the lifecycle owner of the view resumes or pauses.
 */
abstract class ViewLifecycleAttachListener : View.OnAttachStateChangeListener {

  /**
   * One instance per listener, so detach removes the same observer that attach added.
   */
  private val lifecycleObserver: LifecycleEventObserver by lazy { LifecycleForwarder(this) }

  override fun onViewAttachedToWindow(view: View) {
    view.findViewTreeLifecycleOwner()?.run {
      lifecycle.addObserver(lifecycleObserver)
    }

    // Called even when the view has no lifecycle owner, so attach alone still resumes.
    onResume()
  }

  override fun onViewDetachedFromWindow(view: View) {
    view.findViewTreeLifecycleOwner()?.run {
      lifecycle.removeObserver(lifecycleObserver)
    }

    // Called even without a lifecycle owner, mirroring the attach path.
    onPause()
  }

  abstract fun onResume()
  abstract fun onPause()
}

/*
 * Animator listener that applies each animated float to both scaleX and scaleY, so the image view
 * scales evenly.
 */
package app.photos.detect

import android.animation.ValueAnimator
import android.widget.ImageView

internal class ScaleUpdateListener(
  private val targetView: ImageView,
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    val value = animation.animatedValue as Float
    targetView.scaleX = value
    targetView.scaleY = value
  }
}

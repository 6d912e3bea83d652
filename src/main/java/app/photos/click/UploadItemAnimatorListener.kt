/*
 * On each animation step, sets the item's animated view vertical scale to the animator's current
 * Float value; horizontal scale is left alone.
 */
package app.photos.click

import android.animation.ValueAnimator
import app.photos.binding.animatedView
import com.beltavia.select.photos.main.views.UploadPhotosItemView

class UploadItemAnimatorListener(private val itemView: UploadPhotosItemView): ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    itemView.binding.animatedView.scaleY = animation.animatedValue as Float
  }
}

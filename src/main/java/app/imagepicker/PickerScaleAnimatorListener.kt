/*
 * Drives one animation step that moves three values linearly by the animator's fraction t. These
 * are the zoom layout's scale on both axes, the zoom layout's vertical translation and the image
 * list's vertical translation. At t = 0 each value sits at its "from" end and at t = 1 at its "to"
 * end.
 */
package app.imagepicker

import android.animation.ValueAnimator
import com.beltavia.select.photos.picker.ImagePickerFragment

class PickerScaleAnimatorListener(
    private val fromScale: Float,
    private val toScale: Float,
    private val fragment: ImagePickerFragment,
    private val fromTranslationY: Float,
    private val toTranslationY: Float,
    private val fromListTranslationY: Float,
    private val toListTranslationY: Float
): ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The animator must produce Float values, for example one made by ValueAnimator.ofFloat; any
    // other value type makes this cast throw.
    val t = animation.animatedValue as Float

    // Going from 1 to 0.5, t = 0.4 gives (0.5 - 1) * 0.4 + 1 = 0.8.
    val scaleValue = (toScale - fromScale) * t + fromScale
    fragment.binding.zoomLayout.apply {
      scaleX = scaleValue
      scaleY = scaleValue
    }

    val translationY = fromTranslationY + (toTranslationY-fromTranslationY) * t
    fragment.binding.zoomLayout.translationY = translationY

    val listViewTranslateY = fromListTranslationY + (toListTranslationY-fromListTranslationY) * t
    fragment.binding.imageList.translationY = listViewTranslateY
  }
}

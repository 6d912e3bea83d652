/*
 * Fades the loading background in or out from a float animator. In step with the fade, it slides
 * the list down by up to its full height and rotates the bottom background by up to 180 degrees.
 */
package app.style.select

import android.animation.ValueAnimator
import com.beltavia.select.styles.StyleSelectFragment

class FadeAnimationListener(private val fadeIn: Boolean, private val fragment: StyleSelectFragment) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be a Float. Fading out inverts it, so a value of 0.25 gives alpha
        // 0.75, a list offset of 0.25 × height and a 45-degree rotation.
        val animProgress = if (fadeIn) animation.animatedValue as Float else 1 - animation.animatedValue as Float
        val binding = fragment.binding
        binding.loadingBackgroundView.alpha = animProgress

        val hideTopProgress = 1 - animProgress

        binding.recyclerView.translationY = binding.recyclerView.height * hideTopProgress

        binding.bottomBackground.rotation = 180 * hideTopProgress
    }
}

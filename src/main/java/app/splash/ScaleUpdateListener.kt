/*
 * Turns each float animator frame into one scale between the start and end scales given at
 * construction, set on both axes of the scaling view.
 */
package app.splash

import android.animation.ValueAnimator
import com.beltavia.splash.SplashView

internal class ScaleUpdateListener(
    private val startScale: Float,
    private val endScale: Float,
    private val splashView: SplashView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // Linear interpolation from startScale to endScale
        val scale = (endScale - startScale) * value + startScale
        // Example: start 0.8, end 1.2 and value 0.5 give 1.0.
        splashView.binding.scalingView.scaleX = scale
        splashView.binding.scalingView.scaleY = scale
    }
}

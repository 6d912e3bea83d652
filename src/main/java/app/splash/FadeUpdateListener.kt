/*
 * Applies each frame of a float animator as one alpha shared by three fading views, so they fade
 * in lockstep.
 */
package app.splash

import android.animation.ValueAnimator
import com.beltavia.splash.SplashView

internal class FadeUpdateListener(
    private val splashView: SplashView
) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Throws if the animator does not produce Float values.
        val value = animation.animatedValue as Float
        splashView.binding.firstFadingView.alpha = value
        splashView.binding.secondFadingView.alpha = value
        splashView.binding.thirdFadingView.alpha = value
    }
}

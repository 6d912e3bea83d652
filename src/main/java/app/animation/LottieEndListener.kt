/*
 * Listens for the end of a Lottie animation. When it ends, it removes all composition-loaded and
 * animator listeners from the view and then runs the optional end callback.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

class LottieEndListener(
    private val animationView: LottieAnimationView,
    private val onEnd: (() -> Unit)?,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Both kinds of listener are cleared before onEnd runs, so the callback can attach new
        // listeners without them being removed.
        animationView.removeAllLottieOnCompositionLoadedListener()
        animationView.removeAllAnimatorListeners()
        onEnd?.invoke()
    }

}

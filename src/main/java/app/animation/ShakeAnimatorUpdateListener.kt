/*
 * Shakes a view on each animation frame by multiplying the animator's current float value by
 * separate x and y factors. For example, a value of 4 with factors 1 and 0 moves the view 4 px
 * sideways.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View

class ShakeAnimatorUpdateListener(
    private val view: View,
    private val xFactor: Float,
    private val yFactor: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws unless the animator produces Float values.
        val value = animation.animatedValue as Float
        view.translationX = value * xFactor
        view.translationY = value * yFactor
    }

}

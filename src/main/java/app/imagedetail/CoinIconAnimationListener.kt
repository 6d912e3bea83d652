package app.imagedetail

import android.animation.ValueAnimator
import android.view.View
import kotlin.math.sin

/**
 * Wobbles the share-reward coin icon while a 0 to 2 animation runs: one full swing per unit,
 * back at rest at each whole value.
 */
internal class CoinIconAnimationListener(
    private val iconView: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        iconView.rotation = (sin(progress * 2 * Math.PI) * 15).toFloat()
    }
}

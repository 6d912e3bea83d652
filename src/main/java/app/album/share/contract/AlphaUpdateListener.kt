/*
 * Drives the quick share bar's alpha from a ValueAnimator's 0–1 value, rising with it when showing
 * and reversed as one minus the value when hiding.
 */
package app.album.share.contract

import android.animation.ValueAnimator

class AlphaUpdateListener(private val shareBar: ShareBarController, private val show: Boolean): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        (if(show) {
            animatedValue
        } else {
            1 - animatedValue
        }).also { shareBar.quickShareBottomBinding.root.alpha = it }
    }
}

/*
 * Applies one frame of the popup animation from a 0 to 1 fraction.
 */
package app.album.share.contract.filter

import android.animation.ValueAnimator

internal class PopupAnimatorUpdateListener(
    private val popup: FilterPopupController,
    private val visible: Boolean,
    private val startTranslationY: Float,
    private val startRotation: Float,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        // Alpha runs 0 to 1 or 1 to 0, not from its current value.
        popup.popup.bgView.alpha = if (visible) animatedValue else 1 - animatedValue
        val endTranslationY = if (visible)
            0f
        else
            -popup.popup.contentContainer.measuredHeight.toFloat()
        // Hiding slides toward minus the content height, out of view above.
        popup.popup.contentContainer.translationY = startTranslationY +
            (endTranslationY - startTranslationY) * animatedValue
        val endRotation = if (visible) 180f else 0f
        // From 90 while hiding, fraction 0.5 gives 45.
        popup.rootBinding.albumImagesTopEntry.indicatorView.rotation = startRotation +
                (endRotation - startRotation) * animatedValue
    }

}

/*
 * Per-frame update that slides the popup content and fades its background mask, using the progress
 * of the animator passed in.
 */
package f.f.popup

import android.animation.ValueAnimator
import com.beltavia.fragment.BottomPopupFragment

public class PopupSlideUpdateListener(
    public val animator: ValueAnimator,
    public val fragment: BottomPopupFragment,
    public val startY: Float,
    public val distance: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animator.animatedValue as Float
        // Fade the mask out while the content slides by the given distance
        fragment.frameBinding.bgView.alpha = 1 - progress
        // For example, startY 0, distance 400 and progress 0.5 give translationY 200 and a mask
        // alpha of 0.5.
        fragment.contentView.translationY = distance * progress + startY
    }
}

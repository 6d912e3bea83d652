/*
 * Animator listener that runs the given callback when an animation ends and ignores start, repeat
 * and cancel.
 */
package f.f.popup

import android.animation.Animator

public class PopupAnimationEndListener(
    public val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        onEnd()
    }

    /**
     * A cancelled animation still reaches onEnd, because Android calls onAnimationEnd after
     * onAnimationCancel.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}

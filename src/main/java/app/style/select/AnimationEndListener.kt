/*
 * Hides the fragment's selected-styles container when an animation ends, but only if built with
 * visible set to false; the start, repeat and cancel callbacks do nothing.
 */
package app.style.select

import android.animation.Animator
import android.view.View
import com.beltavia.select.styles.StyleSelectFragment

class AnimationEndListener(private val visible: Boolean, private val fragment: StyleSelectFragment) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) {
            fragment.selectedStylesContainer.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }
}

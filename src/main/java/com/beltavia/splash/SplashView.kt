/*
 * A ConstraintLayout that inflates the splash view layout into itself, binds its seven required
 * children, and plays a three-stage intro on request. playIntroAnimation chains a fade-in, an
 * emoji cycle that swaps logoView's drawable, and a logo move. It then hides the splashViews group
 * and calls the caller's callback through AnimatorEndListener. The move animator reads laid-out
 * view heights, so the sequence starts only once the view has a current layout, waiting for the
 * next layout change otherwise.
 */
package com.beltavia.splash

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import app.common.resource.ResourceUtils
import app.splash.FadeUpdateListener
import app.splash.ScaleUpdateListener
import app.splash.SplashDrawableIds
import app.splash.SplashLayoutIds
import app.splash.SplashViewIds
import app.splash.binding.SplashViewBinding

internal class SplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val binding: SplashViewBinding

    /**
     * Seven drawables, with the logo icon at both ends. They are loaded lazily on first use by
     * createEmojiAnimator, which derives its frame count and duration from this size.
     */
    private val emojiIcons by lazy {
        arrayOf(
            ResourceUtils.getDrawable(SplashDrawableIds.iht_splash_logo_icon),
            ResourceUtils.getDrawable(SplashDrawableIds.iht_splash_emoji_1),
            ResourceUtils.getDrawable(SplashDrawableIds.iht_splash_emoji_2),
            ResourceUtils.getDrawable(SplashDrawableIds.iht_splash_emoji_3),
            ResourceUtils.getDrawable(SplashDrawableIds.iht_splash_emoji_4),
            ResourceUtils.getDrawable(SplashDrawableIds.iht_splash_emoji_5),
            ResourceUtils.getDrawable(SplashDrawableIds.iht_splash_logo_icon)
        )
    }

    /**
     * Every required child is looked up right after inflation; a missing ID throws with the
     * resource name instead of failing later inside an animation.
     */
    init {
        LayoutInflater.from(context).inflate(SplashLayoutIds.iht_splash_view, this)
        val appNameLeftIcon: View =
            findViewById(SplashViewIds.appNameLeftIcon) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(SplashViewIds.appNameLeftIcon))
            )
        val appNameRightIcon: View =
            findViewById(SplashViewIds.appNameRightIcon) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(SplashViewIds.appNameRightIcon))
            )
        val appNameText: TextView =
            findViewById(SplashViewIds.appNameView) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(SplashViewIds.appNameView))
            )
        val bgView: View =
            findViewById(SplashViewIds.bgView) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(SplashViewIds.bgView))
            )
        val bubbleView: View =
            findViewById(SplashViewIds.bubbleView) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(SplashViewIds.bubbleView))
            )
        val logoView: ImageView =
            findViewById(SplashViewIds.logoView) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(SplashViewIds.logoView))
            )
        val splashViews: Group =
            findViewById(SplashViewIds.splashViews) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(SplashViewIds.splashViews))
            )

        binding = SplashViewBinding(
            this,
            appNameLeftIcon,
            appNameRightIcon,
            appNameText,
            bgView,
            bubbleView,
            logoView,
            splashViews
        )
    }

    fun playIntroAnimation(onEnd: () -> Unit) {
        // Heights are valid only when the view has been laid out and no new layout is pending;
        // otherwise building the animators now would read stale or zero sizes.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            AnimatorSet().apply {
                // Total run: a 300 ms fade, a 1200 ms emoji cycle, then a 200 ms delay plus a 500
                // ms move, about 2.2 s in all.
                playSequentially(
                    createFadeInAnimator(),
                    createEmojiAnimator(),
                    createLogoMoveAnimator()
                )
                addListener(AnimatorEndListener(this@SplashView, onEnd))
            }.start()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so that only the first layout change starts the intro.
                    view.removeOnLayoutChangeListener(this)
                    AnimatorSet().apply {
                        playSequentially(
                            createFadeInAnimator(),
                            createEmojiAnimator(),
                            createLogoMoveAnimator()
                        )
                        addListener(AnimatorEndListener(this@SplashView, onEnd))
                    }.start()
                }
            })
        }
    }

    private fun createFadeInAnimator(): Animator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            // FadeUpdateListener receives each fraction from 0 to 1 over 300 ms.
            addUpdateListener(FadeUpdateListener(this@SplashView))
            interpolator = DecelerateInterpolator()
            duration = 300L
        }
    }

    private fun createLogoMoveAnimator(): Animator {
        // Example: a left icon 48 px tall gives centerY 24; density 2 adds 200 for bubbleBottomY
        // 224; with a bubble height of 112, the target is 224 * 3 / 112 = 6.
        val centerY = (binding.appNameLeftIcon.height * 0.5f)
        val bubbleBottomY = centerY + resources.displayMetrics.density * 100f
        val targetTranslationY = bubbleBottomY * 3 / binding.bubbleView.height
        return ValueAnimator.ofFloat(0f, 1f).apply {
            // ScaleUpdateListener gets the start value 1 and the computed target, driven by a 0 to
            // 1 fraction.
            addUpdateListener(ScaleUpdateListener(1f, targetTranslationY, this@SplashView))
            interpolator = AccelerateInterpolator()
            duration = 500L
            startDelay = 200L
        }
    }

    private fun createEmojiAnimator(): Animator {
        // With seven icons this animates indexes 0 to 6 at 200 ms per step, 1200 ms in total.
        return ValueAnimator.ofInt(0, emojiIcons.size - 1).apply {
            // Starts at index 0, so the first frame does not reset the drawable; updates arrive
            // every frame, but only an index change calls setImageDrawable.
            var lastFrame = INITIAL_INDEX
            addUpdateListener { animation ->
                val currentFrame = animation.animatedValue as Int
                if (lastFrame != currentFrame) {
                    lastFrame = currentFrame
                    // getOrNull keeps an index outside the array from throwing.
                    emojiIcons.getOrNull(currentFrame)?.let { emoji ->
                        binding.logoView.setImageDrawable(emoji)
                    }
                }
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200L * (emojiIcons.size - 1)
        }
    }

    private class AnimatorEndListener(private val splashView: SplashView, private val onEnd: () -> Unit) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        /**
         * Fires for the whole AnimatorSet. Android also calls onAnimationEnd after a cancel, so
         * the group is hidden and the callback runs in that case too.
         */
        override fun onAnimationEnd(animation: Animator) {
            splashView.binding.splashViews.visibility = View.GONE
            onEnd.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private companion object {
        private const val INITIAL_INDEX = 0
    }
}

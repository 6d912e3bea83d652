/*
 * Builds the card for a generating image task by inflating the item layout, binding its four views
 * and running two looping animations. Each of the six characters in the background view gets its
 * own rotate, scale and drift animator, timed from GeneratingBgAnimView's arrays and started
 * together once at construction. Separately, a lazily built animator bobs the icon up and down. It
 * starts in init, is cancelled on detach and is started again on attach, alongside adding and
 * removing a lifecycle observer.
 */
package com.beltavia.home.images.ui.generating

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Property
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.lifecycle.findViewTreeLifecycleOwner

import android.content.res.Resources

import app.albumimages.LayoutRes
import app.albumimages.IdRes
import app.albumimages.databinding.GeneratingBackgroundBinding
import app.home.generating.listeners.GeneratingLifecycleObserver

class GeneratingTaskItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        const val ZERO = 0

        /**
         * Reading it builds the animator on first access if it does not exist yet.
         */
        fun peekEmojiAnimator(view: GeneratingTaskItemView): ObjectAnimator = view.emojiAnimator
    }

    val binding: GeneratingBackgroundBinding

    /**
     * Lazy because it reads binding, which exists only after init assigns it. Density converts dp,
     * e.g. at density 2 the icon moves from -10 px to +20 px, reached after 800 ms of the 2000 ms
     * cycle, and back again, repeating without end.
     */
    private val emojiAnimator by lazy {
        val scale = Resources.getSystem().displayMetrics.density
        val translationY = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                Keyframe.ofFloat(ZERO.toFloat(), -scale * 5),
                Keyframe.ofFloat(0.4f, scale * 10),
                Keyframe.ofFloat(1f, -scale * 5))

        ObjectAnimator.ofPropertyValuesHolder(binding.iconView, translationY).also {
            it.duration = 2000
            it.interpolator = AccelerateDecelerateInterpolator()
            it.repeatCount = ValueAnimator.INFINITE
        }
    }

    init {
        LayoutInflater.from(context).inflate(LayoutRes.iht_generating_image_task_item, this)

        binding = GeneratingBackgroundBinding(this,
                findRequiredViewAsType(IdRes.bgAnimView),
                findRequiredViewAsType(IdRes.emojiView),
                findRequiredViewAsType(IdRes.generatingBgView),
                findRequiredViewAsType(IdRes.remainMinutesView))

        val scale = Resources.getSystem().displayMetrics.density
        // One animator per character, and every keyframe track ends at its start value, so each
        // repeat joins the last without a jump.
        val animators = binding.bgAnimView.charViews.map {
            val rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                    Keyframe.ofFloat(0f, ZERO.toFloat()),
                    Keyframe.ofFloat(0.2f, -20f),
                    Keyframe.ofFloat(0.6f, 20f),
                    Keyframe.ofFloat(1f, ZERO.toFloat()))

            val x = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                    Keyframe.ofFloat(0f, ZERO.toFloat()),
                    Keyframe.ofFloat(0.2f, ZERO.toFloat() * scale),
                    Keyframe.ofFloat(0.4f, 20f * scale),
                    Keyframe.ofFloat(0.8f, 10f * scale),
                    Keyframe.ofFloat(1f, ZERO.toFloat()))

            val y = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                    Keyframe.ofFloat(0f, ZERO.toFloat()),
                    Keyframe.ofFloat(0.2f, ZERO.toFloat() * scale),
                    Keyframe.ofFloat(0.4f, 20f * scale),
                    Keyframe.ofFloat(0.8f, 45f),
                    Keyframe.ofFloat(1f, ZERO.toFloat()))

            // Makes a scale track that moves from start to max by 20%, falls to end by 60% and
            // returns to start, e.g. 0.8, 1.0, 0.7, 0.8.
            val scaleXY = { property: Property<View, Float>, start: Float, max: Float, end: Float ->
                PropertyValuesHolder.ofKeyframe(property,
                        Keyframe.ofFloat(0f, start),
                        Keyframe.ofFloat(0.2f, max),
                        Keyframe.ofFloat(0.6f, end),
                        Keyframe.ofFloat(1f, start))
            }
            val scaleX = scaleXY(View.SCALE_X, 0.8f, 1.0f, 0.7f)
            val scaleY = scaleXY(View.SCALE_Y, 0.8f, 1.0f, 0.7f)

            ObjectAnimator.ofPropertyValuesHolder(
                    it,
                    rotation,
                    scaleX,
                    scaleY,
                    x,
                    y)
        }
        // Index i of charViews reads index i of both arrays, so they need at least six entries.
        // For example, the second character waits 2000 ms and loops every 3000 ms.
        animators.forEachIndexed { index, animator ->
            animator.startDelay = GeneratingBgAnimView.startDelays[index] * 1000L
            animator.duration = GeneratingBgAnimView.durations[index] * 1000L
            animator.repeatCount = ValueAnimator.INFINITE
        }

        // The set's interpolator is applied to all its child animators. The set is not kept in a
        // field, so nothing here cancels these animations later.
        AnimatorSet().apply {
            playTogether(animators.toList())
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        emojiAnimator.start()

    }

    /**
     * A single instance for the view's life, so the removeObserver call on detach gets the same
     * object that addObserver received.
     */
    private val lifeObserver by lazy {
        GeneratingLifecycleObserver(this)
    }

    private fun <T : View> findRequiredViewAsType(id: Int): T =
            findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When no lifecycle owner is set on the view tree, no observer is added.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifeObserver)
        emojiAnimator.start()

    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so the icon stops moving while the view is off screen;
        // onAttachedToWindow starts it again.
        emojiAnimator.cancel()
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifeObserver)
        super.onDetachedFromWindow()
    }


}

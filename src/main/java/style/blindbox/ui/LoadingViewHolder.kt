/*
 * Shows a placeholder image that wobbles in a repeating four-second rotation and can join a cycle
 * already running in other cells. Each startRotation call replaces the previous animator and
 * derives a start delay from a shared timestamp so its first cycle begins on the same beat.
 */
package style.blindbox.ui

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.styles.group.adapter.ViewLifecycleAttachListener
import ui.binding.FrameImageBinding

class LoadingViewHolder(
    private val binding: FrameImageBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The one running animation; replaced on each startRotation and paused or resumed by the
     * attach listener.
     */
    private var animator: Animator? = null

    init {
        // The animation is paused while the item is detached and resumed when it is attached again.
        binding.root.addOnAttachStateChangeListener(object : ViewLifecycleAttachListener() {
            override fun onPause() {
                animator?.pause()
            }

            override fun onResume() {
                animator?.resume()
            }
        })
    }

    fun startRotation(timestamp: Long) {
        // Listeners are removed before cancel so the old animator's cancel and end callbacks do
        // not reach them.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = ObjectAnimator.ofPropertyValuesHolder(
            binding.img,
            PropertyValuesHolder.ofKeyframe(
                View.ROTATION,
                *rotationKeyframes
            )
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 4000L
            repeatCount = ValueAnimator.INFINITE
            // Timestamp 0 or an exact cycle boundary starts at once; otherwise the delay waits for
            // the next boundary, e.g. timestamp 10 000 and now 15 500 give 5 500 % 4 000 = 1 500
            // and a 2 500 ms delay, so rotation starts at 18 000 in step with the others.
            startDelay = timestamp.takeIf { it != 0L }?.let { (System.currentTimeMillis() - timestamp) % duration }?.takeIf { it != 0L }?.let { duration - it } ?: 0L
            start()
        }
    }

    companion object {
        /**
         * Fractions of the 4 s cycle: four swings of ±15 degrees in the first 2 s, then still for
         * the rest.
         */
        private val rotationKeyframes = arrayOf(
            Keyframe.ofFloat(0f, 0f), // 开始
            Keyframe.ofFloat(0.0625f, 15f),  // 时间比例0-1，右旋15度
            Keyframe.ofFloat(0.0625f * 3, -15f), // 左旋15度
            Keyframe.ofFloat(0.0625f * 5, 15f), // 右旋15度
            Keyframe.ofFloat(0.0625f * 7, -15f), // 左旋15度
            Keyframe.ofFloat(0.5f, 0f),// 回到原点
            Keyframe.ofFloat(1.0f, 0f),// 回到原点, 2s的空挡
        )
    }
}

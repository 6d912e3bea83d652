/*
 * Shows one style image in a rounded cell that pulses in scale on a two-second loop, with
 * alternate cells pulsing in opposite phase. The constructor fixes the cell width and corner
 * radius. bind restarts the pulse aligned to a shared timestamp and loads the image through Coil
 * only when the style id changes. The last requested id is kept so rebinding the same style reuses
 * the shown image, and a failed load clears it so the next bind tries again.
 */
package style.blindbox.ui

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.styles.group.adapter.ViewLifecycleAttachListener
import android.graphics.Outline
import android.view.ViewOutlineProvider
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.beltavia.select.styles.repo.styleImageUrl
import ui.binding.GalleryLikeStyleItemBinding

class StyleItemViewHolder(
    private val binding: GalleryLikeStyleItemBinding,
    width: Int,
    radius: Float,
) : RecyclerView.ViewHolder(binding.root) {
    private var animator: Animator? = null

    init {
        binding.root.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
            // Clipping to the outline is what makes the rounded rect cut the image content.
            clipToOutline = true
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.width = width
            }.let {
                layoutParams = it
            }
        }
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

    fun bind(item: String, timestamp: Long, position: Int) {
        binding.root.apply {
            animator?.removeAllListeners()
            animator?.cancel()
            // Scale is reset so a cancelled pulse does not leave the reused view enlarged or
            // shrunk.
            scaleX = 1f
            scaleY = 1f

            val keyframes =
                when (position % 2) {
                    0 -> expandKeyframes
                    else -> shrinkKeyframes
                }

            animator = ObjectAnimator.ofPropertyValuesHolder(
                binding.root,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X, *keyframes),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y, *keyframes)
            ).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 2000L
                // The delay lands the first frame on the next multiple of 2 s after timestamp,
                // e.g. 4 500 ms elapsed gives 500 and a 1 500 ms delay; an exact multiple waits a
                // full 2 000 ms.
                startDelay = timestamp.takeIf { it != 0L }?.let {
                    duration - ((System.currentTimeMillis() - timestamp) % duration)
                } ?: 0L
                repeatCount = ValueAnimator.INFINITE
                start()
            }

            // Returns from bind after the animation has restarted, so only the image load is
            // skipped.
            if (boundImageId == item)
                return
            boundImageId = item

            binding.imageContentView.apply imageView@{
                // Cancels any load still in flight for this view before starting a new one.
                CoilUtils.dispose(this)
                ImageRequest.Builder(context).apply {
                    data(styleImageUrl(item))
                    target(this@imageView)
                    // Clearing the id on error makes the same style reload on the next bind.
                    listener(onError = { _, _ -> boundImageId = null })
                }.build().let {
                    Coil.imageLoader(context)
                        .enqueue(it)
                }
            }
        }
    }

    private var boundImageId: String? = null

    companion object {
        /**
         * Scale over the 2 s cycle: hold 1.1 for 250 ms, go to 0.9 by 1 000 ms, hold until 1 250
         * ms, return to 1.1 at 2 000 ms.
         */
        private val expandKeyframes = arrayOf(
            Keyframe.ofFloat(0f, 1.1f), // 开始
            Keyframe.ofFloat(0.125f, 1.1f), // 暂停 1/8
            Keyframe.ofFloat(0.5f, 0.9f),
            Keyframe.ofFloat(0.625f, 0.9f),// 暂停 5/8
            Keyframe.ofFloat(1.0f, 1.1f),
        )

        /**
         * Mirror of expandKeyframes, from 0.9 to 1.1 and back.
         */
        private val shrinkKeyframes = arrayOf(
            Keyframe.ofFloat(0f, 0.9f), // 开始
            Keyframe.ofFloat(0.125f, 0.9f), // 暂停 1/8
            Keyframe.ofFloat(0.5f, 1.1f),
            Keyframe.ofFloat(0.625f, 1.1f),// 暂停 5/8
            Keyframe.ofFloat(1.0f, 0.9f),
        )
    }
}

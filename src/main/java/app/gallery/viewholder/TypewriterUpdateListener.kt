/*
 * Drives a scrambled typewriter reveal. On each new animated value n it reshuffles the character
 * positions and, once n exceeds 3, shows the real character at n of them. It fills up to 2n other
 * positions with random alphabet letters and blanks the rest, so the final value, equal to the
 * prompt length, shows the whole prompt.
 */
package app.gallery.viewholder

import android.animation.ValueAnimator
import com.beltavia.select.styles.adapter.zoomcenter.ZoomCenterPromptAnimView

/**
 * Typewriter effect animation, realize random text appearance
 */
class TypewriterUpdateListener(private val promptView: ZoomCenterPromptAnimView,private val prompt: CharArray) : ValueAnimator.AnimatorUpdateListener {


    private var progress = 0

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val positive = animation.animatedValue as Int
        // Works only when the value changes, since the interpolated int repeats across frames.
        if (positive != progress) {
            val indexes = prompt.indices.shuffled()
            val real = if (positive > 3) {
                indexes.take(positive)
            } else {
                emptyList()
            }

            // For example, a 10-character prompt at n=5 shows 5 real and 5 random characters.
            val fakeLimit = prompt.size - real.size
            val maxFake = positive * 2
            val fakeSize = if (fakeLimit > maxFake) {
                maxFake
            } else {
                fakeLimit
            }

            // At n of 3 or less, no real characters are shown, only n random letters at the first
            // n shuffled indexes.
            val fake = if (real.isEmpty()) {
                indexes.take(positive)
            } else {
                indexes.subList(real.size, real.size + fakeSize)
            }

            val update = CharArray(prompt.size) { index ->
                when {
                    index in real -> prompt[index]
                    index in fake -> ZoomCenterPromptAnimView.alphabet.random()
                    else -> ' '
                }
            }
            promptView.text = String(update)
            progress = positive
        }
    }
}

/*
 * Inflates the fresh-user count layout and binds its two required text views into a TitleBinding.
 * It then fills the binding's title view with a suffix string whose placeholder is replaced by a
 * bold style-count string. All of this happens once in init.
 */
package com.beltavia.home.china.fresh

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.text.SpannableStringBuilder
import app.albumimages.IdRes
import app.albumimages.LayoutRes
import app.albumimages.StringRes
import app.albumimages.databinding.TitleBinding
import app.common.resource.ResourceUtils
import app.text.span.SpanBuilder

@SuppressLint("AppCompatCustomView")
class FreshUserCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = INITIAL_VALUE,
) : LinearLayout(context, attrs, defStyleAttr) {

    private companion object {
        const val INITIAL_VALUE = 0
    }

    val binding: TitleBinding
    var animator: Animator? = null

    var userCount: Int = 0

    init {
        LayoutInflater.from(context).inflate(LayoutRes.iht_fresh_user_count, /* root = */ this)
        // Bind the required child views; fail with the id of the first one that is missing
        val mPoDetailBinding = run {
            var missingId = IdRes.userCountSuffixView
            val userCountSuffixView = findViewById<TextView>(missingId)
            if (userCountSuffixView != null) {
                missingId = IdRes.userCountView
                val userCountView = findViewById<TextView>(missingId)
                if (userCountView != null) {
                    return@run TitleBinding(this, userCountSuffixView, userCountView)
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = mPoDetailBinding

        // Builds the replacement text by appending the style-count string through SpanBuilder and
        // then applying bold, so the result carries the styling span.
        val maxCapacity = SpanBuilder().apply {
            append(ResourceUtils.getString(StringRes.iht_home_fresh_user_style_count))
            applyBold()
        }.text

        // Starts from the suffix string and swaps the first occurrence of the placeholder key for
        // the bold text, keeping its span; for example, a 4-character key found at index 6
        // replaces characters 6 until 10.
        mPoDetailBinding.titleView.text = SpannableStringBuilder(ResourceUtils.getString(StringRes.iht_home_fresh_user_count_suffix)).apply {
            val key = ResourceUtils.getString(StringRes.iht_home_fresh_user_bold_param)
            // indexOf gives -1 when the key is absent, and takeIf turns that into null, so the
            // suffix text is then shown unchanged.
            indexOf(key).takeIf { it >= 0 }?.let { replace(it, it + key.length, maxCapacity) }
        }
    }
}

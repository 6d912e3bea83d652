/*
 * Inflates its own child layout, binds the children into an ImageTextBinding, then applies the
 * optional XML color and title. The color tints both text views and the icon drawables present at
 * inflation. Callers afterwards toggle visibility, set the title and attach click handlers through
 * the binding.
 */
package com.beltavia.common.ui.title

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import app.context.AppContextHolder
import art.pixpi.emojiu.R
import app.ui.layout.ImageTextBinding

/**
 * CustomViewStyleable is suppressed because the styleable read here, iht_TitleBar, is not named
 * after the class.
 */
@SuppressLint("CustomViewStyleable")
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: ImageTextBinding

    var backIconVisible: Boolean
        get() = binding.backIconView.isVisible
        set(value) {
            binding.backIconView.isVisible = value
        }

    var dividerVisible: Boolean
        get() = binding.dividerView.isVisible
        set(value) {
            binding.dividerView.isVisible = value
        }

    /**
     * Returns an empty string when the text view holds no text. The setter replaces any title that
     * came from XML.
     */
    var title: String
        get() = binding.titleView.text?.toString().orEmpty()
        set(value) {
            binding.titleView.text = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.iht_title_bar, this)
        binding = bindViews()
        // Without attrs, as in a code-only construction, no styling runs and the inflated layout's
        // own colors and text remain.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.iht_TitleBar)
            try {
                // Falls back to the app's standard black, resolved through AppContextHolder rather
                // than this view's context, when iht_color is not set.
                val color = array.getColor(
                    R.styleable.iht_TitleBar_iht_color,
                    ResourcesCompat.getColor(
                        AppContextHolder.instance.resources,
                        R.color.tutor_color_std_black,
                        null
                    )
                )
                binding.backTextView.setTextColor(color)
                binding.titleView.setTextColor(color)
                // An icon set later through setRightIcon is not tinted and keeps its own colors.
                binding.backIconView.drawable?.let { DrawableCompat.setTint(it, color) }
                binding.rightIconView.drawable?.let { DrawableCompat.setTint(it, color) }
                // getString yields null when iht_title is absent, which leaves the title view
                // empty.
                binding.titleView.text = array.getString(R.styleable.iht_TitleBar_iht_title)
            } finally {
                array.recycle()
            }
        }
    }

    /**
     * The icon and the back text trigger the same callback. Each call replaces any earlier
     * listener on both.
     */
    fun setLeftClickListener(listener: () -> Unit) {
        binding.backIconView.setOnClickListener { listener() }
        binding.backTextView.setOnClickListener { listener() }
    }

    /**
     * A null drawable clears the icon, but the click listener is still attached.
     */
    fun setRightIcon(drawable: Drawable?, onClickListener: () -> Unit) {
        binding.rightIconView.setImageDrawable(drawable)
        binding.rightIconView.setOnClickListener { onClickListener() }
    }

    // Looks up every child of the inflated layout and fails on the first one that is missing.
    private fun bindViews(): ImageTextBinding {
        // id is reassigned before each lookup so the exception can name the ID that failed.
        var id = R.id.backIconView
        val backIconView = findViewById<ImageView>(id)
        if (backIconView != null) {
            id = R.id.backTextView
            val backTextView = findViewById<TextView>(id)
            if (backTextView != null) {
                id = R.id.dividerView
                val dividerView = findViewById<View>(id)
                if (dividerView != null) {
                    id = R.id.rightIconView
                    val rightIconView = findViewById<ImageView>(id)
                    if (rightIconView != null) {
                        id = R.id.titleView
                        val titleView = findViewById<TextView>(id)
                        if (titleView != null) {
                            return ImageTextBinding(
                                this,
                                backIconView,
                                backTextView,
                                dividerView,
                                rightIconView,
                                titleView
                            )
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the last tried ID into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}

/*
 * Inflates a feedback row layout into this LinearLayout and binds its three required text views
 * into a FeedbackEntryBinding, exposed as binding. It then sets a density-scaled top padding and
 * baseline alignment. All of this runs once in init, so binding is ready as soon as the
 * constructor returns.
 */
package com.beltavia.generated.images.pick.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.imagedetail.res.ImageDetailViewIds
import app.imagedetail.res.ImageLayoutIds
import app.imagedetail.res.databinding.FeedbackEntryBinding

class FeedbackEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = INITIAL_VALUE,
) : LinearLayout(context, attrs, defStyleAttr) {

    private companion object {
        const val INITIAL_VALUE = 0
    }

    val binding: FeedbackEntryBinding

    init {
        // Passing this as root attaches the inflated children directly to this view, so the
        // findViewById calls below search among them.
        LayoutInflater.from(context).inflate(ImageLayoutIds.iht_image_pick_feedback, /* root = */ this)
        // Bind the required child views; fail with the id of the first one that is missing
        val mPoDetailBinding = run {
            // missingId is reassigned before each lookup, so when the chain falls through to the
            // throw it still holds the id whose view came back null.
            var missingId = ImageDetailViewIds.prefixView
            val prefixView = findViewById<TextView>(missingId)
            if (prefixView != null) {
                missingId = ImageDetailViewIds.satisfiedView
                val satisfiedView = findViewById<TextView>(missingId)
                if (satisfiedView != null) {
                    missingId = ImageDetailViewIds.unSatisfiedView
                    val unSatisfiedView = findViewById<TextView>(missingId)
                    if (unSatisfiedView != null) {
                        return@run FeedbackEntryBinding(this, prefixView, satisfiedView, unSatisfiedView)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = mPoDetailBinding

        // Uses the system display density rather than the context's; at density 2.0 this gives 16
        // px of top padding.
        val padding = (8 * Resources.getSystem().displayMetrics.density).toInt()
        setPadding(paddingLeft, padding, paddingRight, paddingBottom)

        setBaselineAligned(true)
    }
}

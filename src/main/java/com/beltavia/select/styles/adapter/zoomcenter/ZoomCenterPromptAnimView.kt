package com.beltavia.select.styles.adapter.zoomcenter

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The prompt line of a zoom-center group, typed out by TypewriterUpdateListener; animator is the
 * running typing animation, cancelled before a new prompt starts.
 */
class ZoomCenterPromptAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var animator: Animator? = null

    companion object {
        /** Characters shown in the places not yet revealed. */
        val alphabet: CharArray = ('a'..'z').toList().toCharArray()
    }
}

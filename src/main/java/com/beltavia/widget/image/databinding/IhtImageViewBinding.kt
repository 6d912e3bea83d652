/*
 * Binds the three views of the merge layout iht_image_view; inflate merges the layout's children
 * straight into the given parent, and bind then finds the views by id beneath that parent, which
 * becomes the binding's root.
 */
package com.beltavia.widget.image.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.image.res.IdRes
import app.image.res.LayoutRes
import com.google.android.material.imageview.ShapeableImageView

/** View binding of the merge layout iht_image_view, which is attached to its parent. */
class IhtImageViewBinding private constructor(
    private val rootView: View,
    val appNameContainer: FrameLayout,
    val appNameView: TextView,
    val imageContentView: ShapeableImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): IhtImageViewBinding {
            // With a non-null parent, this inflate overload attaches the children to it, which a
            // merge layout needs. The return value is the parent itself, so it is not kept.
            inflater.inflate(LayoutRes.iht_image_view, parent)
            return bind(parent)
        }

        /**
         * rootView must be the parent the layout was merged into, because the ids are searched for
         * beneath it.
         */
        fun bind(rootView: View): IhtImageViewBinding = IhtImageViewBinding(
            rootView,
            rootView.findViewById(IdRes.appNameContainer),
            rootView.findViewById(IdRes.appNameView),
            rootView.findViewById(IdRes.imageContentView),
        )
    }
}

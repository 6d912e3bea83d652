package com.beltavia.common.ui.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.tutor.res.IdRes

/** View binding of the merge layout iht_load_more, inflated into the load-more footer itself. */
class IhtLoadMoreBinding private constructor(
    private val rootView: View,
    val loadMoreHintView: TextView,
    val loadMoreViews: View,
    val loadingProgressBar: ProgressBar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(rootView: View): IhtLoadMoreBinding = IhtLoadMoreBinding(
            rootView,
            rootView.findViewById(IdRes.loadMoreHintView),
            rootView.findViewById(IdRes.loadMoreViews),
            rootView.findViewById(IdRes.loadingProgressBar),
        )
    }
}

package com.beltavia.common.ui.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.tutor.res.IdRes

/** View binding of the merge layout iht_load_more, inflated into the load-more footer itself. */
class IhtLoadMoreBinding private constructor(rootView: View) : MergeViewBinding(rootView) {
    val loadMoreHintView: TextView = view(IdRes.loadMoreHintView)
    val loadMoreViews: View = view(IdRes.loadMoreViews)
    val loadingProgressBar: ProgressBar = view(IdRes.loadingProgressBar)

    companion object {
        fun bind(rootView: View) = IhtLoadMoreBinding(rootView)
    }
}

package com.beltavia.common.ui.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.tutor.res.IdRes

/** View binding of the merge layout iht_load_state_view, inflated into the load state view itself. */
class IhtLoadStateViewBinding private constructor(rootView: View) : MergeViewBinding(rootView) {
    val emptyView: TextView = view(IdRes.emptyView)
    val failedView: TextView = view(IdRes.failedView)
    val loadingView: ProgressBar = view(IdRes.loadingView)
    val retryView: TextView = view(IdRes.retryView)
    val smallLoadingView: ProgressBar = view(IdRes.smallLoadingView)

    companion object {
        fun bind(rootView: View) = IhtLoadStateViewBinding(rootView)
    }
}

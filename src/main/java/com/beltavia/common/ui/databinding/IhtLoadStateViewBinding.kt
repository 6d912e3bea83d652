package com.beltavia.common.ui.databinding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.tutor.res.IdRes

/** View binding of the merge layout iht_load_state_view, inflated into the load state view itself. */
class IhtLoadStateViewBinding private constructor(
    private val rootView: View,
    val emptyView: TextView,
    val failedView: TextView,
    val loadingView: ProgressBar,
    val retryView: TextView,
    val smallLoadingView: ProgressBar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun bind(rootView: View): IhtLoadStateViewBinding = IhtLoadStateViewBinding(
            rootView,
            rootView.findViewById(IdRes.emptyView),
            rootView.findViewById(IdRes.failedView),
            rootView.findViewById(IdRes.loadingView),
            rootView.findViewById(IdRes.retryView),
            rootView.findViewById(IdRes.smallLoadingView),
        )
    }
}

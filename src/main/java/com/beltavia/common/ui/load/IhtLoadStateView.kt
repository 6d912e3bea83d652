/*
 * Shows a full-area placeholder for the loading, small loading, empty and failed states, and hides
 * itself when content is shown. The init block inflates the layout into this view, fills the
 * retry, empty and failed labels from the shared default texts, and wires the retry button.
 * updateState then makes visible only the child that matches the state.
 */
package com.beltavia.common.ui.load

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.tutor.res.DefaultDialogTextsHolder
import app.ui.load.LoadStateRetryClick
import art.pixpi.emojiu.R
import com.beltavia.common.ui.databinding.IhtLoadStateViewBinding

class IhtLoadStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : IhtBaseLoadStateView(context,attrs,defStyleAttr) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    val binding:IhtLoadStateViewBinding
    init {
        LayoutInflater.from(context).inflate(R.layout.iht_load_state_view, this)
        binding = IhtLoadStateViewBinding.bind(this)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // If defaultTexts is null, these labels are set to null and show no text.
        binding.retryView.text = DefaultDialogTextsHolder.defaultTexts?.retryText
        binding.emptyView.text = DefaultDialogTextsHolder.defaultTexts?.emptyText
        binding.failedView.text = DefaultDialogTextsHolder.defaultTexts?.failedText
        binding.retryView.setOnClickListener(LoadStateRetryClick(this))
    }

    override fun updateState(state: IhtLoadState) {
        // Example: FAILED keeps this view visible and shows failedView and retryView, while
        // SHOW_CONTENT hides the whole view.
        binding.root.isVisible = state!= IhtLoadState.SHOW_CONTENT
        binding.failedView.isVisible = state == IhtLoadState.FAILED
        binding.retryView.isVisible = state == IhtLoadState.FAILED
        binding.emptyView.isVisible = state == IhtLoadState.EMPTY
        binding.loadingView.isVisible = state == IhtLoadState.LOADING
        binding.smallLoadingView.isVisible = state == IhtLoadState.SMALL_LOADING
    }
}

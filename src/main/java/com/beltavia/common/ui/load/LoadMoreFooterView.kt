/*
 * Footer for a RecyclerView that shows a load-more hint, a progress bar, a no-more message or an
 * error message. Texts start from the shared defaults, and setup can override them and attaches a
 * lazily created scroll listener to the list. updateState switches between the progress bar and
 * the hint and records in hasMore whether more pages can come. Each text change re-attaches a
 * click listener on the hint.
 */
package com.beltavia.common.ui.load

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.tutor.res.DefaultDialogTextsHolder
import art.pixpi.emojiu.R
import com.beltavia.common.ui.databinding.IhtLoadMoreBinding
import app.ui.load.LoadMoreClickListener
import app.ui.load.LoadMoreScrollListener

class LoadMoreFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding:IhtLoadMoreBinding

    var onePageSize = 20
    /**
     * Becomes false only when updateState receives NO_MORE; setNoMoreText reads it to decide
     * whether to refresh the visible text.
     */
    var hasMore = true

    private val loadMoreMonitor by lazy {
        LoadMoreScrollListener(this)
    }
    private var noMoreText:String?
    private var errorText:String?
    private var loadMoreText:String?

    var loadMoreListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.iht_load_more, this)
        binding = IhtLoadMoreBinding.bind(this)
        // 默认使用match_parent
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // If defaultTexts is null, all three texts start as null.
        val defaultTexts = DefaultDialogTextsHolder.defaultTexts
        noMoreText = defaultTexts?.noMoreText
        errorText = defaultTexts?.reloadText
        loadMoreText = defaultTexts?.loadMoreText
    }

    fun setup(recyclerView:RecyclerView, noMoreText:String? = null, errorText:String? = null, loadMoreText:String? = null) {
        recyclerView.addOnScrollListener(loadMoreMonitor)
        // Null or blank arguments keep the default text; new values take effect on the next
        // updateState, not on text already shown.
        if (noMoreText != null && noMoreText.isNotBlank()) this.noMoreText = noMoreText
        if (errorText != null && errorText.isNotBlank()) this.errorText = errorText
        if (loadMoreText != null && loadMoreText.isNotBlank()) this.loadMoreText = loadMoreText
    }

    fun updateState(state: LoadMoreState) {
        hasMore = (state != LoadMoreState.NO_MORE)
        // LOADING hides the hint views and shows the progress bar, and the when below leaves the
        // hint text unchanged for it.
        binding.loadMoreViews.isVisible = (state != LoadMoreState.LOADING)
        binding.loadingProgressBar.isVisible = (state == LoadMoreState.LOADING)
        when(state) {
            LoadMoreState.NORMAL -> {
                setFooterText(loadMoreText)
            }
            LoadMoreState.NO_MORE -> {
                setFooterText(noMoreText)
            }
            LoadMoreState.LOAD_ERROR -> {
                setFooterText(errorText)
            }
            else -> {}
        }
    }

    fun setFooterText(str:String?) {
        binding.loadMoreHintView.text = str
        // A new listener replaces the previous one each time the text is set.
        binding.loadMoreHintView.setOnClickListener(LoadMoreClickListener(this))
    }

    /**
     * 单独设置没有更多数据的文本
     * @param text String?
     */
    fun setNoMoreText(text:String?) {
        if (text == null || text.isBlank()) return
        noMoreText = text
        // The visible text is replaced only in the NO_MORE state; otherwise the new text waits for
        // the next NO_MORE.
        if (!hasMore) {
            binding.loadMoreHintView.text = text
        }
    }

    companion object {

        private const val DEFAULT_VALUE = 0
    }

}

/*
 * A vertical, centered load-state panel that inflates its layout into itself, binds six required
 * child views and shows whichever of them fit the current IhtLoadState. The init block has to
 * inflate before it builds the binding, because each lookup throws if the view is missing. After
 * that, updateState is the only thing that changes visibility: failed text pairs with the retry
 * view, empty text pairs with the create-more view, and each state gets its own spinner.
 */
package com.beltavia.home.images.ui.load

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.albumimages.IdRes
import app.albumimages.LayoutRes
import app.albumimages.databinding.ProgressItemBinding
import app.home.load.listeners.LoadingViewClickListener
import app.home.load.listeners.RetryClickListener
import app.tutor.res.DefaultDialogTextsHolder
import com.beltavia.common.ui.load.IhtBaseLoadStateView
import com.beltavia.common.ui.load.IhtLoadState

class AlbumLoadStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAG
): IhtBaseLoadStateView(context, attrs, defStyleAttr) {

    val binding: ProgressItemBinding
    var createMoreListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context)
            .inflate(LayoutRes.iht_album_images_load_state_view, this)
        // Each lookup searches the freshly inflated children, so a layout without one of these IDs
        // throws here, during construction.
        binding = ProgressItemBinding(
            this,
            findRequiredViewAsType(IdRes.createMoreView),
            findRequiredViewAsType(IdRes.emptyView),
            findRequiredViewAsType(IdRes.failedView),
            findRequiredViewAsType(IdRes.loadingView),
            findRequiredViewAsType(IdRes.retryView),
            findRequiredViewAsType(IdRes.smallLoadingView)
        )
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // If DefaultDialogTextsHolder.defaultTexts is null, both views get null text rather than a
        // fallback string.
        binding.retryView.text = DefaultDialogTextsHolder.defaultTexts?.retryText
        binding.failedView.text = DefaultDialogTextsHolder.defaultTexts?.failedText

        binding.retryView.setOnClickListener(LoadingViewClickListener(this))
        binding.createMoreView.setOnClickListener(RetryClickListener(this))
    }

    override fun updateState(state: IhtLoadState) {

        // Every child is set on each call, so no earlier state lingers. For example, FAILED shows
        // the root, failedView and retryView and hides the rest, while SHOW_CONTENT hides the
        // whole root.
        binding.root.visibility = if (state == IhtLoadState.SHOW_CONTENT) GONE else VISIBLE
        binding.failedView.visibility = if (state == IhtLoadState.FAILED) VISIBLE else GONE
        binding.retryView.visibility = if (state == IhtLoadState.FAILED) VISIBLE else GONE

        binding.emptyView.visibility = if (state == IhtLoadState.EMPTY) VISIBLE else GONE
        binding.createMoreView.visibility = if (state == IhtLoadState.EMPTY) VISIBLE else GONE

        binding.loadingView.visibility = if (state == IhtLoadState.LOADING) VISIBLE else GONE
        binding.smallLoadingView.visibility =
            if (state == IhtLoadState.SMALL_LOADING) VISIBLE else GONE

    }

    /**
     * Returns the child with this ID cast unchecked to T, or throws NullPointerException naming
     * the resource so a layout mismatch is easy to spot.
     */
    private fun <T : View> findRequiredViewAsType(id: Int): T {
        return findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    companion object {

        /**
         * Used as the default defStyleAttr, meaning no default style attribute.
         */
        const val DEFAULT_FLAG = 0
    }
}

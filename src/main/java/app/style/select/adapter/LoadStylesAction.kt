/*
 * Fetches a preview style collection by id and fills the preview fragment's grid with it. The
 * fragment is closed through finishWithResult when the style list is null or empty, or when the
 * request throws TutorApiException. On success, the span lookup is installed before the adapter
 * items are replaced and notified. The title then shows the style count, and the preview root is
 * made visible before slideIn runs.
 */
package app.style.select.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.styles.model.item.TypedStyleItem
import app.context.AppContextHolder
import app.style.select.StringRes
import com.beltavia.select.styles.models.net.PreviewStyleInfo
import com.beltavia.select.styles.preview.StylePreviewFragment
import com.elmedor.common.network.model.TutorApiException

internal class LoadStylesAction(
    private val fragment: StylePreviewFragment,
    private val collectionId: Long
) {

    suspend operator fun invoke() {
        try {
            val previewStyleInfo = fragment.styleRepo.getPreviewStyle(collectionId)
            if (previewStyleInfo.styles.isNullOrEmpty()) {
                StylePreviewFragment.finishWithResult(fragment)
                return
            }
            fragment.layoutManager.spanSizeLookup = SpanSizer(previewStyleInfo)

            fragment.adapter.items.apply {
                clear()
                // Missing style fields fall back to id 0 and empty strings, so every returned
                // entry becomes one item and the count in the title matches the grid.
                addAll(previewStyleInfo.styles.map { TypedStyleItem(it.style?.styleId ?: 0, it.style?.styleName.orEmpty(), it.showImgId.orEmpty(), showNewTag = it.labelNew) })
                fragment.adapter.notifyDataSetChanged()
            }

            fragment.previewBinding.reloadbtnview.text = AppContextHolder.instance.getString(
                StringRes.iht_select_preview_title,
                previewStyleInfo.styles.size
            )
            fragment.previewBinding.root.visibility = View.VISIBLE
            fragment.slideIn()
        } catch (e: TutorApiException) {
            StylePreviewFragment.finishWithResult(fragment)
        }
    }

    // Spans out of a 6-column grid: one or two items share the row, otherwise three per row
    class SpanSizer(private val info: PreviewStyleInfo) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The span depends only on the list size, so every position gets the same span. For
            // example, five styles give 2 columns each, which makes rows of three.
            return when (info.styles?.size) {
                0 -> 6
                3 -> 2
                1 -> 6
                2 -> 3
                else -> 2
            }
        }

    }

}

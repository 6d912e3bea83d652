/*
 * Reacts to each style state by updating the filter bar title and the filter popup. A count state
 * only rewrites the title. A selection state updates the popup adapter's items and selected ids,
 * then places and shows the popup. Every other state, count states included, hides the popup.
 */
package com.beltavia.home.images

import androidx.core.view.updatePadding
import app.album.share.contract.filter.FilterPopupController
import app.album.share2.StyleState
import app.albumimages.StringRes
import app.common.resource.ResourceUtils
import app.context.AppContextHolder
import kotlinx.coroutines.flow.FlowCollector

class FilterStateCollector(
  private val popup: FilterPopupController
) : FlowCollector<StyleState> {
  override suspend fun emit(value: StyleState) {
    // A positive count shows the filtered format filled with that count, so 3 gives the format
    // with 3; zero or below shows the no-filter title.
    if (value is StyleState.StyleCountState) {
      popup.rootBinding.albumImagesTopEntry.filterTitle.text = if (value.stylesCount > 0) AppContextHolder.instance.getString(StringRes.iht_album_images_filter_filtered_format, value.stylesCount) else ResourceUtils.getString(StringRes.iht_album_images_no_filter_title)
    }
    when (value) {
      is StyleState.StyleSelectionState -> {
        val adapter = popup.adapter
        val styles = value.styles
        val selectedStyleIds = value.selectedStyleIds
        // A size mismatch, or any position whose style id differs, forces a full reload instead of
        // per-item updates.
        var isNeedUpdateAll = adapter.items.size != styles.size
        if (!isNeedUpdateAll) {
          for ((index, item) in adapter.items.withIndex()) {
            val filter = styles.getOrNull(index) ?: continue
            if (filter.style?.styleId != item.style?.styleId) {
              // A different style at the same position needs a full refresh.
              isNeedUpdateAll = true
            }
          }
        }
        // Copy the old selection before clearing it, so the difference below can still be
        // computed.
        val oldSelectedStyleIds = adapter.selectedIds.toTypedArray()
        adapter.selectedIds.clear()
        adapter.selectedIds.addAll(selectedStyleIds)

        if (isNeedUpdateAll) {
          adapter.items.clear()
          adapter.items.addAll(styles)
          adapter.notifyDataSetChanged()
        } else {
          // Ids that were selected or deselected since the last state.
          val changedIds = mutableListOf<Int>()
          // Example: old {1, 2} and new {2, 3} give changed ids [3, 1], and each is rebound at its
          // position with payload 5.
          for (styleId in selectedStyleIds) {
            if (!oldSelectedStyleIds.contains(styleId)
                && !changedIds.contains(styleId)
            ) {
              changedIds.add(styleId)
            }
          }
          for (styleId in oldSelectedStyleIds) {
            if (!selectedStyleIds.contains(styleId)
                && !changedIds.contains(styleId)
            ) {
              changedIds.add(styleId)
            }
          }
          // Ids not found among the current items are skipped.
          for (styleId in changedIds) {
            val index = adapter.items.indexOfFirst { it.style?.styleId == styleId }
            if (index >= 0) {
              adapter.notifyItemChanged(index, 5)
            }
          }
          for ((index, item) in adapter.items.withIndex()) {
            val filter = styles.getOrNull(index) ?: continue
            // Items whose image count changed are rebound with payload 4 and replaced by the new
            // entry.
            if (filter.imageCount != item.imageCount) {
              adapter.notifyItemChanged(index, 4)
              adapter.items[index] = filter
            } else {
              if (filter.style?.styleId != item.style?.styleId) {
                adapter.notifyItemChanged(index, 4)
                adapter.items[index] = filter
              }
            }
          }
        }
        // A bar at window y 200 with measured height 48 gives a top padding of 248.
        val location = IntArray(2) { 0 }
        popup.rootBinding.albumImagesTopEntry.root.getLocationInWindow(location)
        // Places the popup right below the filter bar.
        popup.popup.root.updatePadding(
            0,
            location[1] + popup.rootBinding.albumImagesTopEntry.root.measuredHeight,
            0,
            0
        )
        popup.animateVisible(true)
      }
      else -> {
        popup.animateVisible(false)
      }
    }
  }
}

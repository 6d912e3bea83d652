/*
 * Refreshes each album item's style from the server's style filter list, replacing it with the
 * entry of the same styleId, then reselects the current page.
 */
package app.imagedetail

import com.elmedor.common.network.model.TutorApiException

class LoadFilterStylesAction(val viewModel: ImageDetailViewModel) {
    suspend fun execute() {
        try {
            val response = viewModel.imageDetailRepo.getStyleFilterInfo()
            val styleFilters = response.albumsStyleFilters
            // With no filter list, items and page are left untouched.
            if (styleFilters == null) {
                return
            }
            val styles = styleFilters
                .mapNotNull { it.style }

            val currentItems = viewModel.getAlbumItems()

            currentItems.forEach { item ->
                val currentStyle = item.style
                // Items without a style never match; on duplicate ids the first entry wins.
                styles.find { style ->
                    currentStyle != null && style.styleId == currentStyle.styleId
                }?.let { matched ->
                    item.style = matched
                }
            }

            viewModel.onPageSelected(viewModel.positionFlow.value.itemIndex)
        } catch (e: TutorApiException) {
            // A failed refresh keeps the styles the items already have
        }
    }
}

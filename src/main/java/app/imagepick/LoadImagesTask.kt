/*
 * Loads the task's generated images grouped by style and publishes load state, the group list, a
 * display log and a feedback fetch to the view model. Only a TutorApiException is caught, so other
 * errors propagate to the caller.
 */
package app.imagepick

import images.pick.model.GroupImageItem
import images.pick.model.GroupListState
import images.pick.model.GridImageItem
import app.image.cache.ImageAuthCache
import com.beltavia.common.ui.load.IhtLoadState
import com.elmedor.common.network.model.TutorApiException

// When refresh is false the current load state is kept instead of showing loading or failure
class LoadImagesTask(
    private val viewModel: ImagePickerViewModel,
    private val refresh: Boolean
) {
    suspend operator fun invoke() {
        // Re-setting the current value when not refreshing keeps the screen as it is during a
        // background reload.
        viewModel.loadStateFlow.setValue(
            if (refresh) IhtLoadState.LOADING else viewModel.loadState.getValue()
        )
        
        try {
            val taskDetail = viewModel.repo.fetchTaskDetails(
                viewModel.taskId,
                PickConstants.halfWidth
            )
            val styleDetails = taskDetail.styleDetailList
            
            // A null or empty style list publishes EMPTY only: no groups, no log and no feedback
            // fetch.
            if (styleDetails.isNullOrEmpty()) {
                viewModel.loadStateFlow.setValue(IhtLoadState.EMPTY)
            } else {
                var totalCount = 0
                val groupItems = ArrayList<GroupImageItem>()
                
                // Styles with null or empty image lists are dropped, but a style whose images all
                // lack ids still yields an empty group.
                for (styleDetail in styleDetails.filter { !it.images.isNullOrEmpty() }) {
                    // A missing style or style name becomes an empty group title.
                    val styleName = styleDetail.style?.styleName.orEmpty()
                    val imageItems = ArrayList<GridImageItem>()
                    
                    val styleImages = styleDetail.images
                    if (styleImages != null) {
                        for (image in styleImages) {
                            // Images without an id are skipped: not cached, not shown and not
                            // counted.
                            val imageId = image.imageId ?: continue
                            // The URL is cached under the image id at the same half width used for
                            // the fetch, with an empty URL when none is given.
                            ImageAuthCache.put(
                                imageId,
                                image.imageUrl.orEmpty(),
                                PickConstants.halfWidth
                            )
                            imageItems.add(GridImageItem(imageId))
                        }
                    }
                    
                    // Example: groups of 3 and 2 images log a total of 5.
                    totalCount += imageItems.size
                    groupItems.add(GroupImageItem(styleName, imageItems))
                }
                
                // Content state is set before the groups are published, and feedback is fetched
                // last, only after a successful load.
                viewModel.loadStateFlow.setValue(IhtLoadState.SHOW_CONTENT)
                viewModel.messageFlow.setValue(GroupListState(groupItems))
                viewModel.logEvent("/event/Homepage/ImagesPick/DialogDisplay", totalCount)
                viewModel.fetchFeedback()
            }
        } catch (e: TutorApiException) {
            viewModel.loadStateFlow.setValue(
                if (refresh) IhtLoadState.FAILED else viewModel.loadState.getValue()
            )
        }
    }
}

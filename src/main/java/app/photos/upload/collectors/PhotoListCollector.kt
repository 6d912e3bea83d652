/*
 * Rebinds the existing slot views to each emitted item list without recreating them. When a later
 * slot already shows an item's id, that view is moved forward so its image stays with the item.
 * Items beyond the slot count are ignored, and slots beyond the item count are reset to empty.
 */
package app.photos.upload.collectors

import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.photos.click.ShowingImageUriGetter
import com.beltavia.fragment.BaseFragment
import com.beltavia.select.photos.main.views.UploadPhotosItemView
import kotlinx.coroutines.flow.SharedFlow

internal class PhotoListCollector(
    private val fragment: BaseFragment,
    private val photoListFlow: SharedFlow<UploadItems>,
    private val uploadState: PhotosUploadPage,
) {


    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            photoListFlow.collect { (items) ->
                uploadState.binding?.uploadPhotosView?.also { root ->
                    // Lazy: reads the current children on every lookup, as views get moved below
                    val viewUris = root.children.map(ShowingImageUriGetter)
                    // With 5 slots and 3 items, items 0..2 are bound and slots 3..4 are reset; a
                    // null item list counts as zero items.
                    val photosCount = Math.min(root.childCount, items?.size ?: 0)
                    items?.take(photosCount)?.forEachIndexed { index, item ->
                        val getPos = viewUris.indexOfFirst { it == item.id }
                        // A match at an earlier position, or no match (-1), falls through to
                        // rebinding whichever view already sits at index.
                        val view = if (getPos > index) {
                            root.getChildAt(getPos) as? UploadPhotosItemView
                        } else {
                            null
                        }
                        val clickLabelListener = if (isInvalid(item.detectionResult)) {
                            root.onAddPhotoClick
                        } else {
                            null
                        }

                        if (view != null) {
                            // Removing and then re-adding keeps the child count fixed while
                            // shifting the views between index and getPos one place later.
                            root.removeViewAt(getPos)
                            view.bindItem(item, clickLabelListener)
                            root.addView(view, index)
                        } else {
                            (root.getChildAt(index) as? UploadPhotosItemView)?.bindItem(item, clickLabelListener)
                        }

                    }
                    (photosCount until root.childCount).forEach {
                        (root.getChildAt(it) as? UploadPhotosItemView)?.apply {
                            // Only the first empty slot offers the add-photo action.
                            val listener = if (it == photosCount) {
                                root.onAddPhotoClick
                            } else {
                                null
                            }
                            bindItem(null, listener)
                        }
                    }

                }
            }
        }
    }
}

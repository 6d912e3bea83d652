/*
 * Handles a tap on an album image in one of two modes, read from filterDialog. Outside share mode
 * it gives ModelTaskChecker an ImageListLoader built from a copy of the loaded items, the end
 * cursor and the style filter, then posts ImageClickedAction. In share mode it toggles the image's
 * id in selectedImageIds and republishes the share state with that selection.
 */
package app.album.share

import app.album.share2.ShareAction
import app.album.share2.ShareViewState
import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.home.images.AlbumImagesFragment
import app.albumimages.ModelTaskChecker

class ImageItemClickHandler(private val fragment: AlbumImagesFragment) :
    (AlbumImageItem) -> Unit {
  override fun invoke(item: AlbumImageItem) {
    val viewModel = fragment.viewModel
    val inShareMode = viewModel.filterDialog.value.inShareMode
    if (!inShareMode) {
      ModelTaskChecker.delegate = ImageListLoader(
          viewModel.listStateFlow.value.items.toMutableList(),
          viewModel.endCursor,
          viewModel.selectedStyleIds
      )
      viewModel.shareEventState.value = ShareAction.ImageClickedAction(
          item.image?.imageId, viewModel.totalImageCount
      )
      return
    }
    // An item with no image id can't be selected, so the tap is dropped without touching the
    // state.
    val imageId = item.image?.imageId ?: return
    val imageIds = viewModel.selectedImageIds
    if (!imageIds.contains(imageId)) {
      imageIds.add(imageId)
    } else {
      imageIds.remove(imageId)
    }
    viewModel.filterDialogState.value = ShareViewState(
        inShareMode = true, selectedIds = imageIds
    )
  }
}

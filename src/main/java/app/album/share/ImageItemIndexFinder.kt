/*
 * Returns an item's position in the share selection. Outside share mode it returns null. Otherwise
 * it returns the index of the item's image id in selectedImageIds, or -1 when no selected id
 * matches.
 */
package app.album.share

import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.home.images.AlbumImagesFragment

class ImageItemIndexFinder(private val fragment: AlbumImagesFragment) :
    (AlbumImageItem?) -> Int? {
  override fun invoke(item: AlbumImageItem?): Int? {
    val viewModel = fragment.viewModel
    val inShareMode = viewModel.filterDialog.value.inShareMode
    if (!inShareMode) {
      return null
    }
    val imageId = item?.image?.imageId
    return viewModel.selectedImageIds.indexOfFirst { it == imageId }
  }
}

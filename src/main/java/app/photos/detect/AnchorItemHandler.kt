/*
 * Adapts a callback taking remaining time, anchor item and detect items into a coroutine on the
 * view-model scope that passes all three to launchHome.
 */
package app.photos.detect

import androidx.lifecycle.viewModelScope
import app.anchor.photo.AnchorItem
import com.beltavia.select.photos.main.UploadPhotosFragment
import com.beltavia.select.photos.main.models.ImageDetectItem
import kotlinx.coroutines.launch

internal class AnchorItemHandler(
  private val fragment: UploadPhotosFragment,
) : (Long, AnchorItem, Array<ImageDetectItem>) -> Unit {
  override fun invoke(
    remainingTime: Long,
    anchorItem: AnchorItem,
    items: Array<ImageDetectItem>,
  ) {
    val viewModel = fragment.viewModel
    viewModel
      .viewModelScope
      .launch {
        // launchHome takes the items before the anchor, the reverse of this callback's order.
        viewModel.launchHome(remainingTime, items, anchorItem)
      }
  }
}

/*
 * Handles a tap on an unfinished task. It posts a CountdownAction with the task's id and remaining
 * minutes to the view model's share events.
 */
package app.album.share

import app.album.share2.ShareAction
import com.beltavia.home.images.AlbumImagesFragment
import com.beltavia.home.images.models.UnfinishedTaskItem

class UnfinishedTaskClickHandler (private val fragment: AlbumImagesFragment) :
    (UnfinishedTaskItem) -> Unit {
  override fun invoke(item: UnfinishedTaskItem) {
    val viewModel = fragment.viewModel
    viewModel.shareEventState.value = ShareAction.CountdownAction(
        taskId = item.id, remainMins = item.remainMins
    )
  }
}

/*
 * Click listener that cancels the view model's load job, if there is one, and posts
 * VisibilityEvent(false) to the loading state.
 */
package app.photos.detect

import android.view.View
import com.beltavia.select.photos.main.UploadPhotosFragment
import photos.detect.action.PageEvent

class CancelUploadClickListener(
  private val fragment: UploadPhotosFragment,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val viewModel = fragment.viewModel
    //取消发送
    viewModel.loadJob?.cancel()
    // Posted whether or not a job existed.
    viewModel.mutableLoadingState.value = PageEvent.VisibilityEvent(false)
  }
}

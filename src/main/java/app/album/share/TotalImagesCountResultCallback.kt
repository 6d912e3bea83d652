package app.album.share

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.beltavia.home.images.AlbumImagesFragment
import kotlinx.coroutines.launch

class TotalImagesCountResultCallback(private val fragment: AlbumImagesFragment) :
    ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    val viewModel = fragment.viewModel
    // -1 is passed both when the result has no intent and when the extra is missing. The result
    // code is not checked.
    val totalImagesCount = result.data?.getIntExtra("total_images_count", -1) ?: -1
    viewModel.viewModelScope.launch { applyListState(totalImagesCount, viewModel) }
  }
}

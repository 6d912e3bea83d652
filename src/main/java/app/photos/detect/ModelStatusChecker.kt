/*
 * Prepares the fragment through its feature, then either posts a PauseEvent and logs the status,
 * or launches a ConditionalRefreshJob in the view-model scope.
 */
package app.photos.detect

import androidx.lifecycle.viewModelScope
import f.f.d.log.debug.DebugLogger
import com.beltavia.select.photos.main.UploadPhotosFragment
import kotlinx.coroutines.launch
import photos.detect.action.PageEvent

internal class ModelStatusChecker(private val fragment: UploadPhotosFragment) {
  suspend operator fun invoke() {
    fragment.fragmentFeature.prepareFragment(fragment).also {
      val viewModel = fragment.viewModel
      val modelStatus = it.taskStatus
      val limitCount = it.limitCount
      val todayCreatedTimes = it.todayCreatedTimes
      // Any positive limit or creation today pauses: limit 0 and 0 created today refreshes, while
      // limit 0 and 1 created today pauses.
      if (limitCount > 0 || todayCreatedTimes > 0) {
        viewModel.mutableLoadingState.value = PageEvent.PauseEvent()
        val logger = DebugLogger(emptyMap())
        logger.put(
          "message",
          "createModelStatus: ${modelStatus.javaClass} $limitCount $todayCreatedTimes"
        )
        logger.debug("UploadPhotos/LaunchHome")
      } else {
        viewModel.viewModelScope.launch {
          ConditionalRefreshJob(modelStatus, viewModel).invoke()
        }
      }
    }
  }
}

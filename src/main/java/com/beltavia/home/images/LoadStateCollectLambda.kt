package com.beltavia.home.images

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.album.share2.GeneratingState.GeneratingItemState
import com.beltavia.common.ui.load.IhtLoadState
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.SharedFlow

/**
 * Shows every load-state emission on the album page: the top entry, the list and the load view.
 */
class LoadStateCollectLambda(
  private val flow: SharedFlow<*>,
  private val fragment: AlbumImagesFragment
) {
  suspend fun collect() {
    flow.collect { emitted ->
      val state = emitted as IhtLoadState
      with(fragment) {
        binding.apply {
          albumImagesTopEntry.root.isVisible = state == IhtLoadState.SHOW_CONTENT
          tasksContainer.isVisible = state == IhtLoadState.SHOW_CONTENT
          // With content, the top container scrolls and collapses away; flags 0 pin it so the load
          // view cannot scroll off. Other layout params are left unchanged.
          topScrollableContainer.updateLayoutParams<ViewGroup.LayoutParams> {
            (this as? AppBarLayout.LayoutParams)?.scrollFlags =
                if (state == IhtLoadState.SHOW_CONTENT) {
                  AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                      AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                } else {
                  0
                }
          }
        }
        // This runs before the EMPTY check, so the visibility set below is the last one written
        // for this emission.
        loadStateView.updateState(state)
        if (state == IhtLoadState.EMPTY) {
          // The empty view only stays visible while a generating state without a task is shown
          val task = viewModel.unfinishedTask.value
          loadStateView.isVisible = task is GeneratingItemState && task.generatingItem == null
        }
      }
    }
  }
}

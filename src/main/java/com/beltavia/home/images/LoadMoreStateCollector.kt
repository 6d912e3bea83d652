/*
 * Forwards each load-more state to the fragment's footer view so the footer shows the current
 * state.
 */
package com.beltavia.home.images

import com.beltavia.common.ui.load.LoadMoreState
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreStateCollector(
  private val fragment: AlbumImagesFragment
) : FlowCollector<LoadMoreState> {
  override suspend fun emit(value: LoadMoreState) {
    fragment.footerView.updateState(value)
  }
}

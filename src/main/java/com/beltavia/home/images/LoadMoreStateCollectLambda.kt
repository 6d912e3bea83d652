/*
 * Sends every load-more state from the flow to a LoadMoreStateCollector; collect suspends until
 * cancelled.
 */
package com.beltavia.home.images

import com.beltavia.common.ui.load.LoadMoreState
import kotlinx.coroutines.flow.SharedFlow

class LoadMoreStateCollectLambda(
  private val flow: SharedFlow<LoadMoreState>,
  private val fragment: AlbumImagesFragment
) {
  suspend fun collect() {
    flow.collect(
        collector = LoadMoreStateCollector(fragment)
    )
  }
}

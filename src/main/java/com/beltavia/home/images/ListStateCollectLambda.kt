/*
 * Feeds each list state emitted by the flow to a ListStateCollector for the fragment; collect
 * suspends until cancelled.
 */
package com.beltavia.home.images

import app.list.state.ListState
import com.beltavia.business.common.model.AlbumImageItem
import kotlinx.coroutines.flow.SharedFlow

class ListStateCollectLambda(
  private val flow: SharedFlow<ListState<AlbumImageItem>>,
  private val fragment: AlbumImagesFragment
) {
  suspend fun collect() {
    flow.collect(
        collector = ListStateCollector(fragment)
    )
  }
}

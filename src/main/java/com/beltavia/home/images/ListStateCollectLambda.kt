package com.beltavia.home.images

import app.list.state.ListState
import kotlinx.coroutines.flow.SharedFlow

/**
 * Feeds every list-state emission to a ListStateCollector.
 */
class ListStateCollectLambda(
  private val flow: SharedFlow<ListState>,
  private val fragment: AlbumImagesFragment
) {
  suspend fun collect() {
    flow.collect(
        collector = ListStateCollector(fragment)
    )
  }
}

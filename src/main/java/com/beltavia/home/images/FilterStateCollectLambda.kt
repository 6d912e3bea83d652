/*
 * Passes each style state emission to a FilterStateCollector for the popup; collect suspends until
 * its coroutine is cancelled.
 */
package com.beltavia.home.images

import app.album.share.contract.filter.FilterPopupController
import app.album.share2.StyleState
import kotlinx.coroutines.flow.SharedFlow

class FilterStateCollectLambda(
  private val flow: SharedFlow<StyleState>,
  private val popup: FilterPopupController
) {
  suspend fun collect() {
    flow.collect(
        collector = FilterStateCollector(popup)
    )
  }
}

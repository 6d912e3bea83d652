package com.beltavia.home.images

import app.list.state.ListState
import kotlinx.coroutines.flow.FlowCollector

class ListStateCollector(
  private val fragment: AlbumImagesFragment
) : FlowCollector<ListState> {
  /**
   * Each emission submits the full item list without resetting the UI.
   */
  override suspend fun emit(value: ListState) {
    fragment.submitItems(
        viewModel = fragment.viewModel,
        items = value.items,
        isResetUI = false,
    )
  }
}

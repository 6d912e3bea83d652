/*
 * Pushes the items of each list state to the fragment through submitItems with the fragment's view
 * model, never asking for a UI reset.
 */
package com.beltavia.home.images

import app.list.state.ListState
import com.beltavia.business.common.model.AlbumImageItem
import kotlinx.coroutines.flow.FlowCollector

class ListStateCollector(
  private val fragment: AlbumImagesFragment
) : FlowCollector<ListState<AlbumImageItem>> {
  override suspend fun emit(value: ListState<AlbumImageItem>) {
    fragment.submitItems(
        viewModel = fragment.viewModel,
        items = value.items,
        isResetUI = false,
    )
  }
}

/*
 * On each ShareViewState while the fragment is started, rebinds the visible adapter items with
 * payload 3, then refreshes the share bar with the share mode, the selected count (0 when null)
 * and the view model's current count.
 */
package com.beltavia.home.images

import androidx.lifecycle.Lifecycle
import app.album.share2.ShareViewState
import com.beltavia.fragment.BaseFragment
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

suspend fun observeShareViewState(
    fragment: BaseFragment,
    flow: StateFlow<ShareViewState>,
    albumFragment: AlbumImagesFragment
) {
    fragment.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        flow.collect {
            val adapter = albumFragment.imagesAdapter
            val firstPosition = albumFragment.layoutManager.findFirstVisibleItemPosition()
            // Both positions are inclusive, so first 4 and last 9 give 6 items.
            val itemCount = albumFragment.layoutManager.findLastVisibleItemPosition() - firstPosition + 1
            // Rebind only the items between the two positions reported by the layout manager.
            adapter.notifyItemRangeChanged(
                firstPosition,
                itemCount,
                3
            )
            albumFragment.taskBinder?.updateShareBar(
                it.inShareMode,
                it.selectedIds?.size ?: 0,
                albumFragment.viewModel.count.value
            )
        }
    }
}

package com.beltavia.home.images

import androidx.lifecycle.Lifecycle
import com.beltavia.fragment.BaseFragment
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects [flow] while [fragment] is STARTED and passes each count, together with the
 * current share view state of [albumFragment]'s view model, to its task binder.
 */
suspend fun observeRefreshCount(
    fragment: BaseFragment,
    flow: StateFlow<Int>,
    albumFragment: AlbumImagesFragment
) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { count ->
            val albumVm = albumFragment.viewModel
            // Share mode and selection are read from the view model's current value, not
            // collected, so each count is paired with whatever share state it holds at that
            // moment.
            val albumState = albumVm.filterDialog.value
            // With no task binder the count is dropped, and a null selection counts as zero.
            albumFragment.taskBinder?.updateShareBar(
                albumState.inShareMode,
                albumState.selectedIds?.size ?: 0,
                count
            )
            albumFragment.taskBinder?.updateShareBar(
                albumState.inShareMode,
                albumState.selectedIds?.size ?: 0,
                count
            )
        }
    }
}

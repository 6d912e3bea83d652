/*
 * Collects the flow as StyleState values while the fragment is started, passing each to a
 * FilterStateCollector built around the filter popup controller.
 */
package com.beltavia.home.images

import androidx.lifecycle.Lifecycle
import app.album.share.contract.filter.FilterPopupController
import com.beltavia.fragment.BaseFragment
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import app.album.share2.StyleState

suspend fun observeFilterState(
    fragment: BaseFragment,
    flow: StateFlow<*>,
    filterController: FilterPopupController
) {
    // Suspends until the fragment's lifecycle is destroyed.
    fragment.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        (flow as StateFlow<StyleState>).collect(FilterStateCollector(filterController))
    }
}

package com.beltavia.home.images

import androidx.lifecycle.Lifecycle
import app.album.share.contract.filter.FilterPopupController
import com.beltavia.fragment.BaseFragment
import common.android.arch.ktx.launchRepeatOnState
import kotlinx.coroutines.flow.StateFlow

suspend fun observeFilterState(
    fragment: BaseFragment,
    flow: StateFlow<*>,
    filterController: FilterPopupController
) {
    // Collection runs only while the fragment is STARTED, so the filter controller is left alone
    // while it is stopped.
    fragment.launchRepeatOnState(
        Lifecycle.State.STARTED
    ) {
        flow.collectFilterState(filterController)
    }
}

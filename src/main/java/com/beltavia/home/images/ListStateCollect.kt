package com.beltavia.home.images

import androidx.lifecycle.Lifecycle
import app.common.scope.ScopeUtils
import app.list.state.ListState
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

/**
 * Wraps list-state collection so it only runs through runWhenState with STARTED.
 */
class ListStateCollect(
  private val fragment: BaseFragment,
  private val flow: SharedFlow<ListState>,
  private val host: AlbumImagesFragment
) {
  suspend fun collect() {
    ScopeUtils.runWhenState(fragment, Lifecycle.State.STARTED) {
      ListStateCollectLambda(flow, host).collect()
    }
  }
}

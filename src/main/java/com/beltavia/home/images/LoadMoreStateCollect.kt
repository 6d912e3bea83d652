/*
 * Collects load-more states only while the fragment is at least STARTED. A new
 * LoadMoreStateCollectLambda runs each time that state is reached and is cancelled when the
 * fragment drops below it.
 */
package com.beltavia.home.images

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.beltavia.common.ui.load.LoadMoreState
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

class LoadMoreStateCollect(
  private val fragment: BaseFragment,
  private val flow: SharedFlow<LoadMoreState>,
  private val host: AlbumImagesFragment
) {
  suspend fun collect() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      LoadMoreStateCollectLambda(flow, host).collect()
    }
  }
}

/*
 * Collects list states only while the fragment is at least STARTED. repeatOnLifecycle starts a new
 * ListStateCollectLambda each time that state is reached, cancels it below STARTED, and returns
 * once the fragment is destroyed.
 */
package com.beltavia.home.images

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.list.state.ListState
import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

class ListStateCollect(
  private val fragment: BaseFragment,
  private val flow: SharedFlow<ListState<AlbumImageItem>>,
  private val host: AlbumImagesFragment
) {
  suspend fun collect() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      ListStateCollectLambda(flow, host).collect()
    }
  }
}

/*
 * Runs a LoadStateCollectLambda over the untyped flow each time the fragment reaches STARTED and
 * cancels it when the fragment drops below STARTED.
 */
package com.beltavia.home.images

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

class LoadStateCollect(
  private val fragment: BaseFragment,
  private val flow: SharedFlow<*>,
  private val host: AlbumImagesFragment
) {
  suspend fun collect() {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
      LoadStateCollectLambda(flow, host).collect()
    }
  }
}

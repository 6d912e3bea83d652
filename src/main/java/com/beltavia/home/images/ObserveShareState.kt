/*
 * While the fragment is started, each ShareState that carries image ids and a timestamp still in
 * range makes the task binder log a display event, attach a click listener, animate the bar in and
 * count down to that timestamp.
 */
package com.beltavia.home.images

import androidx.lifecycle.Lifecycle
import app.album.share.contract.ShareEntryClickListener
import app.album.share2.ShareState
import app.analytics.track.LogExtras
import com.beltavia.fragment.BaseFragment
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

suspend fun observeShareState(
    fragment: BaseFragment,
    flow: StateFlow<ShareState>,
    albumFragment: AlbumImagesFragment
) {
    fragment.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        flow.collect {
            albumFragment.taskBinder?.run {
                // Passes while now is under disappearTimestamp plus one second, e.g. timestamp
                // 5000 still shows at now 5999 but not at 6000.
                if (!it.needShareImageIds.isNullOrEmpty() && it.disappearTimestamp + 1000L > System.currentTimeMillis()) {
                    LogExtras().report(
                        "/event/Homepage/BottomShareEntryDisplay"
                    )
                    shareBottomBinding.root.setOnClickListener(
                        ShareEntryClickListener(
                            this,
                            it
                        )
                    )
                    playVisibleAnim(true)
                    this.countdownEndMillis = it.disappearTimestamp
                    startCountdown()
                }
            }
        }
    }
}

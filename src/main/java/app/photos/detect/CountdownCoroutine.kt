/*
 * Counts _countdown from 5 to 0, one step per second, then posts VisibilityEvent(false) to
 * _loadingState.
 */
package app.photos.detect

import kotlinx.coroutines.delay
import photos.detect.action.PageEvent

internal suspend fun PhotoDetectViewModel.countdown() {
    _countdown.value = 5
    while (_countdown.value > 0) {
        delay(1000L)
        _countdown.value = _countdown.value - 1
    }
    _loadingState.value = PageEvent.VisibilityEvent(false)
}

/*
 * Suspending callback that stores true under the key given at construction and ignores the
 * coroutine scope it receives.
 */
package app.imagedetail.guide

import androidx.datastore.preferences.core.Preferences
import app.state.AppStateStore
import kotlinx.coroutines.CoroutineScope

/**
 * 将给定的偏好键写为 true。
 */
internal class MarkEmojiGuideShownLambda(
    private val key: Preferences.Key<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppStateStore.writePreference(key, true)
    }
}

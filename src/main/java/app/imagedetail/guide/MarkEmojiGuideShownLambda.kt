package app.imagedetail.guide

import app.state.AppStateStore
import kotlinx.coroutines.CoroutineScope

/**
 * 将给定的偏好键写为 true。
 */
internal class MarkEmojiGuideShownLambda(
    private val key: d.l.d.f.d_2.a<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Always writes true; nothing here resets the key, so repeated calls are harmless.
        AppStateStore.instance.writePreference(key, true)
    }
}

/*
 * Logs a need-pick-image event and sends the "need_pick_image" local broadcast; as an object, all
 * callers share it.
 */
package app.wait.generate

import app.broadcast.LocalBroadcastHelper
import f.f.d.log.debug.DebugLogger

object NeedPickImageLambda : () -> Unit {
    override fun invoke() {
        DebugLogger(emptyMap()).debug("CreateTask/NeedPickImage")
        LocalBroadcastHelper.dispatch("need_pick_image")
    }
}

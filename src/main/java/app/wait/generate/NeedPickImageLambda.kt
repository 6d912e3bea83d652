package app.wait.generate

import app.broadcast.LocalBroadcastHelper
import f.f.d.log.debug.DebugLogger

/**
 * Stateless singleton, so one instance serves every caller.
 */
object NeedPickImageLambda : () -> Unit {
    override fun invoke() {
        DebugLogger().log("CreateTask/NeedPickImage")
        LocalBroadcastHelper.sendAction("need_pick_image")
    }
}

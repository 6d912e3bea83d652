package app.push.china.viewmodel

import android.content.Context
import android.content.Intent
import app.context.GsonHelper
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.router.ContextRouteLambda
import app.router.Router
import com.beltavia.push.china.mipush.MiPushContent

/**
 * Opens the push target route after login retry.
 *
 * @param viewModel the view model
 * @param pushId the push id
 * @param message the push message json
 */
internal class OpenPushTargetLambda(
    private val viewModel: ChinaPushViewModel,
    private val pushId: String,
    private val message: String?
) {

    suspend operator fun invoke() {
        // The click is tracked first, so it is reported even when no route opens.
        viewModel.trackEvent("/click/pushArrived", pushId, message)
        viewModel.getUserService().refreshInterest(3) { true }
        // While the user's model isn't created yet, only a deduplicated toast is shown and navigation stops.
        if (!viewModel.getUserService().isModelCreated()) {
            ToastDeduper.showAppToastOnce(ResourceUtils.getString(ToastStringIds.iht_creating_task_toast))
            return
        }
        if (message.isNullOrBlank()) return
        val pushContent = GsonHelper.fromJson<MiPushContent>(message, MiPushContent::class.java)
            ?: return
        // Every "native" substring becomes "iht". A missing or blank url ends up empty and stops
        // below.
        val iht = pushContent.nativeUrl?.takeIf { it.isNotBlank() }?.replace("native", "iht")
            .orEmpty()
        if (iht.isBlank() || !Router.hasRoute(iht)) return
        val context: Context = viewModel.application
        val intent = Router.buildIntent(context, iht, 0, ContextRouteLambda(context, null)) ?: return
        // Starting from the application context requires NEW_TASK, since it has no task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

}

/*
 * Fetches the model status, reports it under the reset button event, then picks the screen's
 * reaction by status ordinal: a cannot-reset tip, the task checker dialog, or the reset content.
 * Every ordinal outside 1 to 3 shows a generic failure toast, and each branch but one closes the
 * fragment.
 */
package app.home.model.reset

import android.view.View
import app.analytics.track.LogExtras
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.albumimages.ModelTaskChecker
import app.albumimages.StringRes
import com.beltavia.home.model.ResetModelFragment

class ResetModelCoroutine(
    private val fragment: ResetModelFragment,
) {

    suspend fun execute() {
        // This suspends, so execute must run in a coroutine, and the report below is sent before
        // any UI change.
        val status = fragment.modelRepoLazy.value.fetchModelStatus()
        LogExtras().apply {
            put("status", status.status)
            report("/click/Homepage/ResetBtn")
        }
        // Branches follow the declaration order of ModelStatus
        when (status.ordinal) {
            2 -> {
                ToastDeduper.showAppToastOnce(ResourceUtils.getString(StringRes.iht_home_cannot_reset_model_tip))
                fragment.finish()
            }

            1 -> {
                ModelTaskChecker.showDialog(fragment, true)
                fragment.finish()
            }

            // Only this branch keeps the fragment open: the hidden content is made visible before
            // slideIn animates it in.
            3 -> {
                fragment.contentBinding.root.visibility = View.VISIBLE
                fragment.slideIn()
            }

            else -> {
                ToastDeduper.showAppToastOnce(ResourceUtils.getString(StringRes.iht_home_common_failed))
                fragment.finish()
            }
        }
    }
}

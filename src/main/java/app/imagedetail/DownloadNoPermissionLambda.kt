/*
 * When invoked, logs a fixed debug event and sets the fragment view model's loading status to the
 * close effect, replacing whatever status it held.
 */
package app.imagedetail

import f.f.d.log.debug.DebugLogger
import images.pick.state.PickEffect
import com.beltavia.generated.images.detail.ImageDetailFragment

internal class DownloadNoPermissionLambda(
    private val fragment: ImageDetailFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        DebugLogger(emptyMap()).debug("GeneratedImageDetail/DownloadHD/NoPermission")
        viewModel.loadingStatusState.value = PickEffect.CloseEffect.instance
    }
}

/*
 * Applies each PageEffect from the shared flow to the screen while the fragment is started,
 * updating the no-valid-anchor views, the hint controller's target and the hint text.
 */
package app.anchor.photo

import android.view.View
import androidx.lifecycle.Lifecycle
import app.common.resource.ResourceUtils
import app.common.scope.collectOnLifecycle
import app.upload.photos.StringIds
import com.beltavia.fragment.BaseFragment
import kotlinx.coroutines.flow.SharedFlow

class ValidityStateCollector(
    private val fragment: BaseFragment,
    private val flow: SharedFlow<PageEffect>,
    private val presenter: AnchorPhotosScreen
) {
    suspend fun collect() {
        fragment.collectOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect {
                // Without a binding the effect is skipped entirely, including the hint controller
                // update.
                val binding = presenter.binding ?: return@collect
                // Refresh hides the views with INVISIBLE, which keeps their layout space; every
                // other effect shows them.
                binding.noValidAnchorViews.visibility = if (it == PageEffect.Refresh) View.INVISIBLE else View.VISIBLE

                if (it == PageEffect.PickPhotos) {
                    // Only PickPhotos attaches the hint controller to the hint text; other effects
                    // detach it by passing null.
                    presenter.hintController.setTarget(binding.hintText)
                } else {
                    presenter.hintController.setTarget(null)
                }

                when {
                    it == PageEffect.Finish || it == PageEffect.PickPhotos -> {}
                    it == PageEffect.Dismiss || it == PageEffect.Back ->
                        binding.hintText.setText(ResourceUtils.getString(StringIds.iht_anchor_photo_detecting))
                    it is PageEffect.ShowMessage -> binding.hintText.setText(it.message)
                    it == PageEffect.Refresh ->
                        binding.hintText.setText(ResourceUtils.getString(StringIds.iht_anchor_photo_valid))
                }
            }
        }
    }
}

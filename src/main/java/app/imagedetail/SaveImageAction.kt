/*
 * Launches the image save in the fragment's lifecycle scope on the main dispatcher, so the work is
 * cancelled when that lifecycle is destroyed.
 */
package app.imagedetail

import androidx.lifecycle.lifecycleScope
import com.beltavia.generated.images.detail.ImageDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SaveImageAction(
    private val fragment: ImageDetailFragment,
    private val imageUrl: String,
    private val isGif: Boolean
) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            SaveImageCoroutine.save(fragment, imageUrl, isGif)
        }
    }
}

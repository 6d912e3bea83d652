/*
 * Builds image-generation task params from a fragment's arguments and starts task creation. Style
 * ids come from the "selected_style_ids" int array in the bundle. A null bundle or a missing key
 * gives a null style list rather than an empty one.
 */
package app.wait.generate

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.beltavia.business.common.model.ImageGenTaskType
import com.beltavia.fragment.BaseFragment
import com.beltavia.wait.models.CreateGenerateTaskParams
import kotlinx.coroutines.CoroutineScope

class StartImageGenCoroutine(
    private val service: WaitGenerateService,
    private val fragment: BaseFragment,
    private val bundle: Bundle?,
    private val launcher: ActivityResultLauncher<Intent>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val styleIds = bundle?.getIntArray("selected_style_ids")

        // The task type is IMAGE_GEN, and the second and third arguments stay null. For example, a
        // stored array [3, 7] becomes a list view [3, 7] backed by that array.
        val params = CreateGenerateTaskParams(
            ImageGenTaskType.IMAGE_GEN.type,
            null,
            null,
            styleIds?.asList(),
        )
        service.createTask(fragment, params, launcher)
    }
}

/*
 * Serves as a block for launch and runs in whatever scope and dispatcher the caller launches it
 * with. When it runs, it calls service.createTask with the fragment, params and launcher fixed at
 * construction.
 */
package app.wait.generate

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.beltavia.fragment.BaseFragment
import com.beltavia.wait.models.CreateGenerateTaskParams
import kotlinx.coroutines.CoroutineScope

class StartGenerateCoroutine(
    private val service: WaitGenerateService,
    private val fragment: BaseFragment,
    private val params: CreateGenerateTaskParams,
    private val launcher: ActivityResultLauncher<Intent>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.createTask(fragment, params, launcher)
    }
}

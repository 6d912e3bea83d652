/*
 * Retries task creation. It logs the retry and launches a new coroutine in the fragment's
 * lifecycle scope that calls service.createTask with the same params and launcher. That coroutine
 * is cancelled when the fragment's lifecycle is destroyed. Each call starts another attempt,
 * whether or not an earlier one is still running.
 */
package app.wait.generate

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import f.f.d.log.debug.DebugLogger
import com.beltavia.fragment.BaseFragment
import com.beltavia.wait.models.CreateGenerateTaskParams
import kotlinx.coroutines.launch

class RetryGenerateLambda(
    private val fragment: BaseFragment,
    private val owner: WaitGenerateService,
    private val params: CreateGenerateTaskParams,
    private val launcher: ActivityResultLauncher<Intent>,
) : () -> Unit {
    override fun invoke() {
        DebugLogger(emptyMap()).debug("CreateTask/Retry")
        fragment.lifecycleScope.launch(block = StartGenerateTaskCoroutine(owner, fragment, params, launcher))
    }
}

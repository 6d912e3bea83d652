/*
 * Makes one attempt to create a generate task and reports the outcome both in a shared result
 * reference and as its Boolean return. On success it notifies the service, logs the task id and
 * stores SUCCESS. A CreateTaskException stores the exception's own result, and only UNKNOWN
 * failures are logged. The return is false only when the stored result is UNKNOWN.
 */
package app.wait.generate

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import f.f.d.log.debug.DebugLogger
import com.beltavia.fragment.BaseFragment
import com.beltavia.wait.models.CreateGenerateTaskParams
import com.beltavia.wait.models.CreateTaskException
import com.beltavia.wait.models.CreateTaskResult
import kotlin.jvm.internal.Ref

class CreateTaskLambda(
    private val owner: WaitGenerateService,
    private val params: CreateGenerateTaskParams,
    private val fragment: BaseFragment,
    private val launcher: ActivityResultLauncher<Intent>,
    private val taskTag: String,
    private val resultRef: Ref.ObjectRef<CreateTaskResult>,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        try {
            // repoLazy is resolved on first use; exceptions other than CreateTaskException
            // propagate out of invoke and leave resultRef unchanged.
            val taskDetails = owner.repoLazy.value.createTask(params)
            owner.notifyTaskCreated(fragment, launcher, params, taskDetails)

            val logger = DebugLogger(emptyMap())
            logger.put("status", CreateTaskResult.SUCCESS.desc)
            logger.put("message", "$taskTag, taskId=${taskDetails.id}")
            logger.debug("CreateTask/Success")

            resultRef.element = CreateTaskResult.SUCCESS
        } catch (e: CreateTaskException) {
            resultRef.element = e.result
            if (e.result == CreateTaskResult.UNKNOWN) {
                val logger = DebugLogger(emptyMap())
                logger.put("status", e.result.desc)
                logger.put("message", "$taskTag, message=${e.message}")
                logger.debug("CreateTask/LoopFailed")
            }
        }
        // Reads back the shared reference, so the return matches whichever branch wrote it.
        return resultRef.element != CreateTaskResult.UNKNOWN
    }
}

/*
 * Creates image-generation tasks when a fragment binds its result launcher. bindLauncher reads the
 * task type from the bundle. Training tasks are validated into CreateGenerateTaskParams and passed
 * to createTask in the fragment's lifecycle scope; plain image generation goes to
 * StartImageGenCoroutine. createTask shows a loading indicator, runs CreateTaskLambda through
 * doWithBackoff with 3, and maps the resulting status to a retry dialog, broadcast, pick-image
 * dialog or toast. notifyTaskCreated broadcasts the new task id and routes to the wait page with
 * the task's id, remaining minutes and details.
 */
package app.wait.generate

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import app.broadcast.LocalBroadcastHelper
import f.f.d.log.debug.DebugLogger
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.common.paging.LauncherBinder
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.router.Router
import app.log.Logger
import app.net.retry.doWithBackoff
import kotlin.jvm.internal.Ref
import com.beltavia.business.common.model.ImageGenTaskType
import com.beltavia.fragment.BaseFragment
import com.beltavia.wait.models.CreateGenerateTaskParams
import com.beltavia.wait.models.CreateTaskResult
import com.beltavia.wait.models.GenerateTaskDetails
import com.beltavia.wait.repo.WaitGenerateRepo
import kotlinx.coroutines.launch

class WaitGenerateService: LauncherBinder {
    internal val repoLazy = lazy { WaitGenerateRepo() }
    /**
     * Delegating to the shared repoLazy means the repo is built on first access and is the same
     * instance that repoLazy exposes.
     */
    private val startGenerateFlow by repoLazy
    private val serviceLazy = lazy { ServiceLocator.resolve(SessionManager::class.java) }
    /**
     * The SessionManager is resolved from ServiceLocator only when service is first read.
     */
    private val service by serviceLazy

    internal suspend fun createTask(fragment: BaseFragment, params: CreateGenerateTaskParams, launcher: ActivityResultLauncher<Intent>) {
        // CreateGenerateTask？创建⽣图任务失败弹框
        val tag = "${params.gender} ${params.taskType} ${params.styleIds?.size} ${params.sourceImgIds?.size}"
        val startLogger = DebugLogger(emptyMap())
        startLogger.put("message", tag)
        startLogger.debug("CreateTask/Start")
        fragment.showLoading(ResourceUtils.getString(WaitingStringIds.iht_waiting_creating_task))

        // The holder is passed to CreateTaskLambda as a mutable result. If it is never written,
        // status stays UNKNOWN and falls to the else branch.
        val result = Ref.ObjectRef<CreateTaskResult>().apply { element = CreateTaskResult.UNKNOWN }
        doWithBackoff(3, CreateTaskLambda(this, params, fragment, launcher, tag, result))
        val status = result.element
        // Loading is dismissed only after all backoff attempts end, before any dialog or toast
        // appears.
        fragment.dismissLoading()

        when(status) {
            // Success returns early, so only failed outcomes reach the CreateTask/Failed log
            // below.
            CreateTaskResult.SUCCESS -> return
            CreateTaskResult.PARAM_INCORRECT -> {
                // A non-cancelable dialog whose confirm runs RetryGenerateLambda with the same
                // params and launcher. This branch sends no broadcast.
                fragment.showConfirmDialog(
                    title = ResourceUtils.getString(WaitingStringIds.iht_generate_failed_title),
                    confirmText = ResourceUtils.getString(WaitingStringIds.iht_generate_retry_text),
                    confirmAction = RetryGenerateLambda(
                        fragment,
                        this,
                        params,
                        launcher
                    ),
                    cancelable = false
                )
            }
            else -> {
                // Every status other than SUCCESS and PARAM_INCORRECT dispatches this broadcast,
                // UNKNOWN included.
                LocalBroadcastHelper.dispatch("create_task_failed_of_4xx")
                // EXIST_NO_PICK gets a dialog with a cancel option. Other statuses show a
                // deduplicated toast only when their error message is not blank.
                if (status == CreateTaskResult.EXIST_NO_PICK) {
                    fragment.showConfirmDialog(
                        title = ResourceUtils.getString(WaitingStringIds.iht_create_task_failed_not_pick_title),
                        confirmText = ResourceUtils.getString(WaitingStringIds.iht_create_task_failed_not_pick_confirm),
                        confirmAction = NeedPickImageLambda,
                        cancelText = ResourceUtils.getString(WaitingStringIds.iht_create_task_failed_not_pick_cancel)
                    )
                } else if (status.errorMessage().isNotBlank()) {
                    ToastDeduper.showAppToastOnce(status.errorMessage())
                }
            }
        }

        val failedLogger = DebugLogger(emptyMap())
        failedLogger.put("status", status.desc)
        failedLogger.put("message", tag)
        failedLogger.debug("CreateTask/Failed")
    }

    /**
     * 任务创建成功：
     * 1、通知需要刷新的页面
     * 2、跳转到等待页面
     */
    internal suspend fun notifyTaskCreated(
        fragment: BaseFragment,
        launcher: ActivityResultLauncher<Intent>,
        params: CreateGenerateTaskParams,
        task: GenerateTaskDetails
    ) {
        service.refreshInterest(1) { true }
        // 发送广播通知新任务已创建
        val intent = Intent("new_task_created")
        // Receivers of new_task_created identify the task by this extra.
        intent.putExtra("created_task_id", task.id)
        LocalBroadcastHelper.dispatch(intent)
        // 等待页参数
        val b = Bundle()
        b.putInt("task_id", task.id)
        b.putInt("waiting_task_remain_minutes", task.remainMins)
        // The bundle carries the id, minutes and full details the wait page needs.
        b.putSerializable("task_details", task)

        // keyfrom follows the task type: training gives createModel, plain generation gives
        // createMore, and anything else gives unknown.
        if (params.taskType == ImageGenTaskType.IMAGE_GEN_FOR_TRAINING.type) {
            b.putString("keyfrom", "createModel")
        } else if (params.taskType == ImageGenTaskType.IMAGE_GEN.type) {
            b.putString("keyfrom", "createMore")
        } else {
            b.putString("keyfrom", "unknown")
        }
        // Routing through the launcher sends the wait page's result back to the binding fragment.
        Router.startFromFragment(fragment, "iht://wait/generate", launcher, b)
    }

    private suspend fun startImageGen(
        fragment: BaseFragment,
        bundle: Bundle?,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // StartImageGenCoroutine runs in the fragment's lifecycleScope, so it is bound to that
        // fragment's lifecycle.
        StartImageGenCoroutine(this, fragment, bundle, launcher).invoke(fragment.lifecycleScope)
    }

    override fun bindLauncher(fragment: BaseFragment, bundle: Bundle?, launcher: ActivityResultLauncher<Intent>) {
        // Only training and plain image-generation types act; every other type reaches the empty
        // else branch.
        val taskType = ImageGenTaskType.fromType(bundle?.getString("image_generate_task_type"))
        when(taskType) {
            ImageGenTaskType.IMAGE_GEN_FOR_TRAINING -> {
                val imageIds = bundle?.getStringArray("uploaded_image_ids")
                val styleIds = bundle?.getIntArray("selected_style_ids")
                val gender = bundle?.getString("selected_style_gender")
                // Params are built only when imageIds is non-empty and gender is non-null;
                // styleIds may be null. On failure an IllegalArgumentException is logged, not
                // thrown, and no task is created.
                val params = if (!imageIds.isNullOrEmpty()) {
                    if (gender != null) {
                        CreateGenerateTaskParams(
                            taskType.type,
                            imageIds.asList(),
                            gender,
                            styleIds?.asList(),
                        )
                    } else {
                        val exp = IllegalArgumentException("invalid gender $imageIds $styleIds ${taskType.type}")
                        Logger.tag("WaitGenerate_ServiceImp")
                        Logger.logError(exp, "")
                        null
                    }
                } else {
                    val exp = IllegalArgumentException("invalid imageIds $imageIds $styleIds ${taskType.type} $gender")
                    Logger.tag("WaitGenerate_ServiceImp")
                    Logger.logError(exp, "")
                    null
                }

                if (params != null) {
                    // Launching in lifecycleScope cancels task creation if the fragment's
                    // lifecycle is destroyed.
                    fragment.lifecycleScope.launch { createTask(fragment, params, launcher) }
                }
            }
            ImageGenTaskType.IMAGE_GEN -> {
                fragment.lifecycleScope.launch { startImageGen(fragment, bundle, launcher) }
            }
            else -> {

            }
        }
    }
}

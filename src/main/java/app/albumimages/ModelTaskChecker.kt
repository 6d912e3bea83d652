/*
 * Gathers task counts for a fragment and decides what to do when a model-backed action starts.
 * prepareFragment counts unfinished image tasks and pairs them with the session's task state.
 * runInFragment reads the model status, shows a toast or a reset dialog, and then passes a status
 * or null to the caller's block. As a singleton object, its lazily built repositories and services
 * are shared by every caller.
 */
package app.albumimages

import androidx.lifecycle.lifecycleScope
import app.albumimages.StringRes
import app.common.paging.AlbumRepository
import app.common.paging.EmptyAlbumRepository
import app.common.paging.FragmentFeature
import app.common.paging.FragmentHost
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.common.paging.TaskState
import app.common.paging.TaskStatus
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.context.AppContextHolder
import com.beltavia.fragment.BaseFragment
import com.beltavia.home.images.models.ImageTaskStatus
import com.beltavia.home.images.repo.AlbumImagesRepo
import com.beltavia.home.model.ModelRepo
import com.elmedor.common.network.model.TutorApiException
import kotlinx.coroutines.launch

object ModelTaskChecker : FragmentFeature {

    /**
     * Mutable, so callers can swap in a real repository; until then it holds the empty one.
     */
    override var delegate: AlbumRepository = EmptyAlbumRepository

    private val albumImagesRepo by lazy { AlbumImagesRepo() }
    private val modelRepo by lazy { ModelRepo() }
    /**
     * Public and lazily resolved, so the SessionManager lookup happens on first access, not when
     * the object loads; both methods read task state from it.
     */
    val dispatcher by lazy { ServiceLocator.resolve(SessionManager::class.java) }
    private val dialogHelper by lazy { ServiceLocator.resolve(FragmentHost::class.java) }

    override suspend fun prepareFragment(fragment: BaseFragment): TaskState {
        // Only TutorApiException is caught, which yields null and therefore zero for both counts;
        // any other exception reaches the caller.
        val ongoingTasks = try {
            albumImagesRepo.fetchUnfinishedTasks().ongoingTasks
        } catch (_: TutorApiException) {
            null
        }
        // Example: GENERATING, FINISHED-unpicked and FINISHED-picked tasks give limitCount 1 and
        // todayCreatedTimes 1.
        return TaskState(
            taskStatus = dispatcher.getTaskState(),
            limitCount = ongoingTasks?.count { it.taskStatus == ImageTaskStatus.GENERATING } ?: 0,
            todayCreatedTimes = ongoingTasks?.count { it.taskStatus == ImageTaskStatus.FINISHED && !it.picked } ?: 0
        )
    }

    override suspend fun runInFragment(fragment: BaseFragment, block: (suspend (TaskStatus?) -> Unit)?) {
        // Branches on the ordinal of the ModelStatus returned by the repository
        when (modelRepo.fetchModelStatus().ordinal) {
            2 -> ToastDeduper.showAppToastOnce(
                ResourceUtils.getString(StringRes.iht_task_item_model_creating_tip)
            )

            // Returns early, so the block runs once with the current status rather than with the
            // null passed at the end.
            3 -> {
                val status = dispatcher.getTaskState()
                if (status is TaskStatus.QuotaStatus) {
                    ToastDeduper.showAppToastOnce(
                        AppContextHolder.instance.getString(
                            StringRes.iht_home_day_limit_format, status.limitCount
                        )
                    )
                }
                block?.invoke(status)
                return
            }

            1 -> {
                // The dialog only schedules work: confirming launches a coroutine that makes the
                // fragment visible, while the block below still receives null immediately.
                fragment.showConfirmDialog(
                    title = ResourceUtils.getString(StringRes.iht_need_reset_dialog_title),
                    desc = ResourceUtils.getString(StringRes.iht_need_reset_dialog_desc),
                    confirmText = ResourceUtils.getString(StringRes.iht_need_reset_dialog_confirm),
                    confirmAction = { fragment.lifecycleScope.launch { showDialog(fragment, true) } },
                    cancelText = ResourceUtils.getString(StringRes.iht_need_reset_dialog_cancel)
                )
            }

            else -> ToastDeduper.showAppToastOnce(
                ResourceUtils.getString(StringRes.iht_home_common_failed)
            )
        }
        block?.invoke(null)
    }

    /**
     * Forwards visibility to the lazily resolved FragmentHost.
     */
    suspend fun showDialog(fragment: BaseFragment, visible: Boolean) {
        dialogHelper.setFragmentVisible(fragment, visible)
    }

}

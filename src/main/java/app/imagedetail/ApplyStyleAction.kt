/*
 * Applies the shown image's style: a missing or unavailable style ends with a one-time toast;
 * otherwise the task repository runs against the fragment and, only on a limited status, the page
 * state receives that single style id tagged imageDetail.
 */
package app.imagedetail

import app.common.paging.FragmentFeature
import app.common.paging.TaskStatus
import images.pick.state.PickAction
import app.common.resource.ResourceUtils
import app.common.ui.toast.ToastDeduper
import app.imagedetail.res.ImageStringIds
import com.beltavia.fragment.BaseFragment

class ApplyStyleAction(
    val viewModel: ImageDetailViewModel,
    val fragment: BaseFragment
) {
    suspend fun execute() {
        val item = viewModel.getItem(viewModel.positionFlow.value.itemIndex)
        val style = item?.style
        // A null available flag counts as unavailable.
        if (style == null || style.available != true) {
            ToastDeduper.showAppToastOnce(ResourceUtils.getString(ImageStringIds.iht_create_task_failed_style_invalid))
            return
        }
        val taskRepo = viewModel.repoProvider.value
        taskRepo.runInFragment(fragment) { status: TaskStatus? ->
            if (status is TaskStatus.LimitedStatus) {
                viewModel.pageState.value = PickAction.StyleIdsAction(intArrayOf(style.styleId), "imageDetail")
            }
        }
    }
}

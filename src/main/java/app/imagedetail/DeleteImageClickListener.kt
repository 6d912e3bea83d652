/*
 * Handles a tap on the delete button of the image detail screen. It reads the current page
 * position from the fragment's view model, reports a click event tagged with the item's emoji
 * status, and posts a select-image action for that item.
 */
package app.imagedetail

import android.view.View
import app.analytics.track.LogExtras
import images.pick.state.PickAction
import com.beltavia.generated.images.detail.ImageDetailFragment
import com.beltavia.generated.images.detail.model.ImageType

/**
 * 删除按钮单击
 * - 负责处理点击事件，上报埋点，并为当前页码对应的图片发出删除动作
 *
 * @param fragment 图片详情 Fragment 实例
 */
internal class DeleteImageClickListener(
    private val fragment: ImageDetailFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.let { viewModel ->
            val pos = viewModel.positionFlow.value.position
            val item = viewModel.getItem(pos)
            val extras = LogExtras()
            // When no item exists at the position, the status is reported as non-emoji and the
            // report is still sent.
            extras.put("status", ImageType.fromEmoji(item != null && item.isEmoji))
            extras.report("/click/GeneratedImageDetail/deleteBtn")
            if (item != null) {
                // No action is posted for an empty position, so the tap only logs.
                viewModel.pageAction.value = PickAction.SelectImageAction(item, pos)
            }
        }
    }
}

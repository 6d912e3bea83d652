/*
 * Handles a tap on the share button. It logs the click with the current item's emoji status, and
 * if the item's image id has an ImageAuthCache entry, posts a show-emoji action. That action
 * carries the cached value and the current emoji flow value.
 */
package app.imagedetail

import android.view.View
import app.analytics.track.LogExtras
import app.image.cache.ImageAuthCache
import images.pick.state.PickAction
import com.beltavia.generated.images.detail.ImageDetailFragment
import com.beltavia.generated.images.detail.model.ImageType

/**
 * 工具栏：分享按钮。
 *
 */
internal class ShareImageClickListener(
    private val fragment: ImageDetailFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel
        val pos = viewModel.positionFlow.value.position
        val curImage = viewModel.getItem(pos)
        val extras = LogExtras()
        extras.put("status", ImageType.fromEmoji(curImage?.isEmoji == true))
        extras.report("/click/GeneratedImageDetail/shareBtn")
        // Logging happens before this check, so a tap on an empty position is still reported.
        if (curImage == null) return
        curImage.image?.imageId?.let {
          // No action is posted when the cache has no entry for the id, so the tap only logs.
          ImageAuthCache.find(it, 0)?.let {
              viewModel.pageAction.value = PickAction.ShowEmojiAction(it, viewModel.emojiFlow.value)
          }
        }
    }
}

/*
 * Holds one page of the detail pager and loads its picture. bind picks the HD id or the normal id
 * and sets the HD badge. It reloads only when that chosen id differs from the last bound item's,
 * so rebinding the same image keeps the current bitmap. Requests go through loadPrivateImage with
 * a rounded-corner transformation and deliver results to one lazily built ImageLoadTarget per
 * holder.
 */
package app.imagedetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.loadPrivateImage
import coil.dispose

import com.beltavia.generated.images.detail.ImageLoadTarget
import app.image.loader.RoundedCornerTransformation
import app.imagedetail.databinding.ImageItemBinding
import android.content.res.Resources
import coil.request.ImageRequest
import com.beltavia.business.common.model.AlbumImageItem

/**
 * 图片详情项视图持有者
 * - 负责图片的加载和显示，以及HD标识的显示
 *
 * @param binding 视图绑定包含的视图组件
 */
internal class ImageItemViewHolder(
    val binding: ImageItemBinding,
    val scaleListener: (Float) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * 当前绑定的 AlbumImageItem。
     */
    var boundItem: AlbumImageItem? = null
    /**
     * Built on first use and reused, so every request from this holder reports to the same target.
     */
    internal val loadTarget by lazy {
        ImageLoadTarget(binding.container.imageView, this)
    }

    companion object {
        /**
         * Radius in pixels from the system display density; at a density of 2.75 this gives 11
         * pixels on every corner.
         */
        private val fourDp = Resources.getSystem().displayMetrics.density * 4
    }

    /**
     * 绑定图片详情数据
     * - 通过 boundItem 管理 item 变化检测
     * - item 变化时：清空 ImageView、将 HD 标签移出可见区域、更新 boundItem 并加载图片
     *
     * @param item 图片项数据
     */
    fun bind(item: AlbumImageItem) {
        val isHd = item.image?.isHD ?: false
        // 根据是否为高清图片决定使用哪个 ID
        val imageId = if (isHd) item.image?.hdImageId else item.image?.imageId

        // The badge visibility is updated on every bind, even when the image is not reloaded.
        binding.hdView.visibility = if (isHd) View.VISIBLE else View.GONE
        // Reload only when the chosen id differs from the bound item's chosen id.
        if ((if (boundItem?.image?.isHD == true) boundItem?.image?.hdImageId else boundItem?.image?.imageId) != imageId) {
            // Pushes the badge out of view while a new image loads, even if it was just made
            // visible above.
            binding.hdView.translationY = 10000f
            boundItem = item
            val imageView = binding.container.imageView
            // Cancels any request still running for the previous item, so its result cannot land
            // on this reused view.
            imageView.dispose()
            // With no usable id, no request is made and the container shows the app name instead.
            if (imageId.isNullOrBlank()) {
                binding.container.setAppNameVisible(true)
            }else{
                // 以圆角动画变换参数加载图片，并交给 loadTarget 处理结果
                imageView.loadPrivateImage(imageId, 0, false, null) { val builder = this
                    if (fourDp > 0f) {
                        val corners = RoundedCornerTransformation(fourDp, fourDp, fourDp, fourDp)
                        builder.setParameter("coil#animated_transformation", corners, corners.toString())
                    }
                    builder.target(loadTarget)
                }
            }

        }
    }

}

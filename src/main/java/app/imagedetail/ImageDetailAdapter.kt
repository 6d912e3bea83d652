package app.imagedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.cache.ImageAuthCache
import art.pixpi.emojiu.R
import app.imagedetail.databinding.ImageItemBinding
import com.beltavia.business.common.model.AlbumImageItem
import com.beltavia.business.ui.IhtImageContainer

/**
 * 图片详情适配器
 *
 * 主要功能：
 * 1. 管理图片列表的展示
 * 2. 处理图片的加载和显示
 *
 * @property itemOf 获取指定位置图片项的回调
 * @property scaleListener 图片缩放监听器
 */
internal class ImageDetailAdapter(
    private val itemOf: (Int) -> AlbumImageItem?,
    private val scaleListener: (Float) -> Unit,
) : RecyclerView.Adapter<ImageItemViewHolder>() {

    /**
     * 图片项计数器
     * - 当计数大于0时使用该值
     * - 否则返回Int.MAX_VALUE支持无限循环
     */
    internal var count = 0


    /**
     * 获取图片项总数
     * - 当count大于0时返回count，否则返回Int.MAX_VALUE支持无限循环
     *
     * @return 图片项总数
     */
    override fun getItemCount(): Int = if (count > 0) count else Int.MAX_VALUE // 支持无限循环

    /**
     * 获取图片项的视图类型
     * - 无图片项时返回 0
     * - 否则基于 imageId 的 hashCode 生成，缓存中查不到该图时取负值
     *
     * @param position 图片项位置
     * @return 图片项的视图类型
     */
    override fun getItemViewType(position: Int): Int {
        // With count 0 the adapter reports Int.MAX_VALUE positions, so itemOf must accept any
        // index and return null where nothing exists.
        val item = itemOf(position) ?: return 0
        val imageId = item.image?.imageId ?: ""
        // The type flips sign when the cache entry for the image appears, so the row gets a holder
        // of the new type instead of being rebound in place. Different ids can share a hashCode,
        // and so a type.
        val hdImageId = ImageAuthCache.find(imageId, 0)
        // 缓存无结果时取负值，以区分视图类型
        return imageId.hashCode() * (if (hdImageId.isNullOrBlank()) -1 else 1)
    }

    /**
     * 绑定图片详情数据到视图持有者
     * - 当图片数据存在时，绑定数据
     * - 调用 ImageItemViewHolder 的 bind 方法处理图片加载
     *
     * @param holder 图片详情视图持有者
     * @param position 图片项位置
     */
    override fun onBindViewHolder(holder: ImageItemViewHolder, position: Int) {
        // A position without an item leaves the holder showing whatever it was last bound to.
        itemOf(position)?.let {
            holder.bind(it)
        }
    }
    /**
     * Payloads are ignored: a partial update runs the full bind, which reloads only when the image
     * id changed.
     */
    override fun onBindViewHolder(holder: ImageItemViewHolder, position: Int, payloads: MutableList<Any>) {
        itemOf(position)?.let {
            holder.bind(it)
        }
    }

    /**
     * 创建图片详情视图持有者
     * - 使用 LayoutInflater 加载 iht_image_detail_item 布局
     * - 初始化视图绑定，包含 hdView 和 imageContainer，缺少时抛出异常
     * - 创建并返回 ImageItemViewHolder 实例
     *
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return 图片详情视图持有者
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageItemViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.iht_image_detail_item, parent, false)
        val hdView = view.findViewById<TextView>(R.id.hdView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.hdView)))
        val container = view.findViewById<IhtImageContainer>(R.id.imageContainer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.imageContainer)))
        // Assumes the item layout's root is a FrameLayout.
        val binding = ImageItemBinding(view as FrameLayout, hdView, container)
        return ImageItemViewHolder(binding, scaleListener)
    }
}

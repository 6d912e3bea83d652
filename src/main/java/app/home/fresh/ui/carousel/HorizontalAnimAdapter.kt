/*
 * Makes the carousel's row effectively endless: it reports Int.MAX_VALUE items and maps each
 * position back onto the HorizontalAnimItem entries with a modulo. onCreateViewHolder builds each
 * item's rounded background, clip outline and sizes from the current FreshDimens values.
 * onBindViewHolder only loads the icon and the description of the mapped entry.
 */
package app.home.fresh.ui.carousel

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import coil.load
import coil.size.Scale
import com.beltavia.home.china.fresh.horizontal.HorizontalAnimItem
import app.albumimages.databinding.IhtHorizontalAnimItemBinding
import app.home.fresh.ui.FreshDimens

/** 横向动画适配器 - 使用循环列表实现无限滚动效果 */
class HorizontalAnimAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 横向动画项目定义
    val items = HorizontalAnimItem.values()

    /** 横向动画 ViewHolder */
    class HorizontalAnimViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)

    /**
     * Positions beyond items.size wrap around in onBindViewHolder. With 4 entries, position 402
     * shows entry 2.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE // 无限循环

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 使用 ViewBinding 加载并配置横向动画项视图
        val binding = IhtHorizontalAnimItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )

        // 设置圆角背景
        val rootView = binding.root
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = FreshDimens.currentCornerRadius
            // Draws a 1dp border; the two zero dash arguments make the line solid.
            setStroke(
                (1 * Resources.getSystem().displayMetrics.density).toInt(),
                Color.parseColor("#14000000"),
                0f,
                0f,
            )
        }
        rootView.background = drawable

        // 设置裁剪容器的圆角
        val clipContainer = binding.clipContainer
        // The outline is computed from the view's size each time it is requested, so it reads
        // currentStrokeRadius at that moment rather than at creation.
        clipContainer.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, FreshDimens.currentStrokeRadius)
        }
        clipContainer.clipToOutline = true

        // 设置根视图的布局参数
        val layoutParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
        // These sizes are copied only once, here, so each holder keeps FreshDimens as it stood
        // when the holder was created.
        layoutParams.rightMargin = FreshDimens.currentItemSpacing // 右侧间距
        layoutParams.height = FreshDimens.currentItemHeight
        rootView.layoutParams = layoutParams

        // 设置图片视图大小
        val imageView = binding.imageView
        val imageLayoutParams = imageView.layoutParams
        imageLayoutParams.height = FreshDimens.currentItemSize
        imageLayoutParams.width = FreshDimens.currentItemSize
        imageView.layoutParams = imageLayoutParams

        return HorizontalAnimViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // 通过取模实现循环显示，列表为空时直接使用原位置
        val actualPosition = if (items.isNotEmpty()) position % items.size else position
        val item = items.getOrNull(actualPosition) ?: return

        // The holder keeps no binding, so a new one is bound to the item view on every bind.
        val binding = IhtHorizontalAnimItemBinding.bind(holder.itemView)

        // 加载图标
        val imageView = binding.imageView
        // Coil loads the icon resource into the view, scaled to fit within its bounds.
        imageView.load(item.imageResId()) {
            scale(Scale.FIT)
        }

        // 设置描述文本
        binding.descView.text = item.desc()
    }
}

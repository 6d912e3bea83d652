/*
 * Creates the view holders for a list of style group items, picking the layout, the binding and
 * the holder class from the item's view type. Every holder gets the click callback and the
 * selection check passed to the adapter. The recommend and gif holders also get a lookup of the
 * next item's group name. List diffing goes through one StyleItemDiffCallback, created on first
 * use.
 */
package app.styles.group.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.list.adapter.BaseListAdapter
import app.common.list.adapter.BaseViewHolder
import app.gallery.viewholder.GroupViewHolder
import app.style.select.LayoutRes
import app.style.select.group.GifGroupViewHolder
import app.style.select.ui.StyleGroupViewHolder
import app.styles.model.item.StyleGroupItem
import style.blindbox.ui.BlindBoxGroupViewHolder
import com.beltavia.select.styles.adapter.recommend.RecommendGroupViewHolder
import com.beltavia.select.styles.models.group.StyleGroupType
import ui.binding.ConstraintRecyclerBinding
import ui.binding.FrameRecyclerBinding
import ui.binding.LinearItemBinding
import ui.binding.LinearRecyclerBinding
import ui.binding.ZoomPromptBinding

class StyleGroupAdapter(
  private val itemClickListener: (styleId: Int, groupType: StyleGroupType) -> Unit,
  private val isSelected: (styleId: Int) -> Boolean
) : BaseListAdapter<StyleGroupItem>() {

  /**
   * Created lazily once and returned by every createItemCallback call, so the base adapter always
   * gets the same callback instance.
   */
  private val diffCallback: DiffUtil.ItemCallback<StyleGroupItem> by lazy { StyleItemDiffCallback() }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out StyleGroupItem> {
    val inflater = LayoutInflater.from(parent.context)

    // Maps the view type back to its group type by matching viewType. An unknown view type falls
    // back to the typed-group holder instead of throwing.
    val styleGroupType = StyleGroupType
      .values()
      .find { it.viewType == viewType }
      ?: StyleGroupType.TYPED_GROUP

    // The when covers every enum constant, so a new StyleGroupType constant needs its own branch
    // here.
    return when (styleGroupType) {
      StyleGroupType.NEW_GROUP -> {
        val itemView = inflater.inflate(LayoutRes.iht_select_style_recommend_group_item, parent, false)
        RecommendGroupViewHolder(
          binding = LinearItemBinding.bind(itemView),
          itemClickListener = itemClickListener,
          isSelected = isSelected,
          nextIndicatorGroupName = ::nextIndicatorGroupName
        )
      }
      // Old groups use the same layout, binding and holder as new groups.
      StyleGroupType.OLD_GROUP -> {
        val itemView = inflater.inflate(LayoutRes.iht_select_style_recommend_group_item, parent, false)
        RecommendGroupViewHolder(
          binding = LinearItemBinding.bind(itemView),
          itemClickListener = itemClickListener,
          isSelected = isSelected,
          nextIndicatorGroupName = ::nextIndicatorGroupName
        )
      }
      StyleGroupType.TYPED_GROUP -> {
        val itemView = inflater.inflate(LayoutRes.iht_select_style_typed_group_item, parent, false)
        StyleGroupViewHolder(
          binding = LinearRecyclerBinding.bind(itemView),
          itemClickListener = itemClickListener,
          isSelected = isSelected
        )
      }
      StyleGroupType.BLIND_BOX_GROUP -> {
        val itemView = inflater.inflate(LayoutRes.iht_select_style_blind_box_group_item, parent, false)
        BlindBoxGroupViewHolder(
          binding = FrameRecyclerBinding.bind(itemView),
          itemClickListener = itemClickListener,
          isSelected = isSelected
        )
      }
      StyleGroupType.CHOSEN_GROUP -> {
        val itemView = inflater.inflate(LayoutRes.iht_select_style_zoom_center_group_item, parent, false)
        GroupViewHolder(
          binding = ZoomPromptBinding.bind(itemView),
          itemClickListener = itemClickListener,
          isSelected = isSelected
        )
      }
      StyleGroupType.GIF_GROUP -> {
        val itemView = inflater.inflate(LayoutRes.iht_select_style_gif_group_item, parent, false)
        GifGroupViewHolder(
          binding = ConstraintRecyclerBinding.bind(itemView),
          itemClickListener = itemClickListener,
          isSelected = isSelected,
          nextIndicatorGroupName = ::nextIndicatorGroupName
        )
      }
    }
  }

  /**
   * Looks up the item after position. It returns an empty string when there is no item at position
   * + 1 or its group name is null. For example, in a list of 3 items, position 2 gives an empty
   * string.
   */
  private fun nextIndicatorGroupName(position: Int): String {
    return this.currentList.getOrNull(position + 1)?.getGroupName() ?: ""
  }

  override fun createItemCallback(): DiffUtil.ItemCallback<StyleGroupItem> {
    return diffCallback
  }

}

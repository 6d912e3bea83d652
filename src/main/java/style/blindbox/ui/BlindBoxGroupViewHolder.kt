/*
 * Shows one style group as a horizontal strip of its styles with blind box placeholders, under a
 * title that offers to add or remove the random pick. Selection is read through isSelected with id
 * -1, and a tap on the container goes out through a listener that is given this holder. A full
 * bind resets the strip and the selection, while a payload bind redraws only what changed.
 */
package style.blindbox.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.list.adapter.BaseViewHolder
import app.common.resource.ResourceUtils
import app.style.select.StringRes
import app.styles.model.item.StyleGroup
import com.beltavia.select.styles.models.group.StyleGroupType
import ui.binding.FrameRecyclerBinding

/**
 * The blind box ("random style") group: an endless strip of the styles with blind box
 * placeholders; choosing it selects the random pick, id -1.
 */
internal class BlindBoxGroupViewHolder(
    val binding: FrameRecyclerBinding,
    val itemClickListener: (Int, StyleGroupType) -> Unit,
    val isSelected: (Int) -> Boolean
) : BaseViewHolder<StyleGroup>(binding.root) {
    private val blindBoxAdapter = BlindBoxAdapter()

    init {
        binding.images.adapter = blindBoxAdapter
        binding.images.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.images.addItemDecoration(SpacingItemDecoration())
        // The strip only shows; touches on it are kept from the group's own click.
        binding.images.setOnTouchListener(ConsumeTouchListener.INSTANCE)
        // The listener receives this holder, and onGroupSelected is the holder's only path to
        // itemClickListener.
        binding.loadingContainer.setOnClickListener(BlindBoxGroupClickListener(this))
    }

    fun onGroupSelected(id: Int, type: StyleGroupType) {
        itemClickListener(id, type)
    }

    private fun bindSelection() {
        val selected = isSelected(-1)
        binding.loadingContainer.isSelected = selected
        binding.title.text = ResourceUtils.getString(
            if (selected) StringRes.iht_select_style_recommend_remove else StringRes.iht_select_style_recommend_add
        )
    }

    override fun bind(position: Int, item: StyleGroup) {
        blindBoxAdapter.setStyles(item.styles, PLACEHOLDER_COUNT)
        // A recycled holder would otherwise keep the previous group's scroll offset.
        binding.images.scrollToPosition(0)
        binding.title.visibility = View.VISIBLE
        bindSelection()
    }

    override fun bind(position: Int, item: StyleGroup, payloads: List<Int>) {
        // Payload 1 redraws only the selection and 3 only the styles; both can apply in one call,
        // and any other value does nothing.
        if (payloads.contains(1)) bindSelection()
        if (payloads.contains(3)) blindBoxAdapter.setStyles(item.styles, PLACEHOLDER_COUNT)
    }

    companion object {
        private const val PLACEHOLDER_COUNT = 2
    }
}

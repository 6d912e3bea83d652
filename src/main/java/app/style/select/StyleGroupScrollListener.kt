/*
 * Keeps a sticky group header in step with the list while it scrolls. Each scroll finds the group
 * of the first visible item and records that group's first and last positions in floatModel. While
 * the group's first item is above the top edge, the group name is shown in listTextContentView.
 * headerHeight is measured lazily from that view and decides when the header and listEmptyView2
 * hide together as the group's last item scrolls up past the header's height.
 */
package app.style.select

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.styles.group.adapter.GroupFloatModel
import com.beltavia.select.styles.StyleSelectFragment

class StyleGroupScrollListener(private val fragment: StyleSelectFragment) : RecyclerView.OnScrollListener() {

    val floatModel by lazy { GroupFloatModel() }
    /**
     * Zero means not yet measured. It is filled from the header view's height on first need.
     */
    var headerHeight: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val topPosition = fragment.linearLayoutManager.findFirstVisibleItemPosition()
        val adapter = fragment.styleAdapter
        // An empty list or no visible item (position -1) gives null and an early return. The group
        // bounds span from the first to the last item with the same name, so they assume a group's
        // items are contiguous.
        val hasGroup = adapter.currentList.getOrNull(topPosition)?.let { item ->
            floatModel.groupName = item.getGroupName()
            floatModel.startPosition = adapter.currentList.indexOfFirst { it.getGroupName() == floatModel.groupName }
            floatModel.endPosition = adapter.currentList.indexOfLast { it.getGroupName() == floatModel.groupName }
            true
        } ?: false
        if (!hasGroup) {
            return
        }

        // An unlaid start item counts as above the top (-1). A missing end item counts as below
        // the header (headerHeight + 1), so an off-screen group end keeps the header showing.
        val startCoordinate = fragment.linearLayoutManager.findViewByPosition(floatModel.startPosition)?.top ?: -1
        val endCoordinate = fragment.linearLayoutManager.findViewByPosition(floatModel.endPosition)?.bottom ?: headerHeight + 1
        val binding = fragment.binding
        // The group's first item has scrolled past the top: show its name as a floating header
        if (startCoordinate < 0 && !floatModel.groupName.isNullOrBlank()) {
            if (headerHeight == 0) {
                binding.listTextContentView.let {
                    // The current height is used only when the view is laid out with no pending
                    // layout. Otherwise it comes from the next layout pass, and this scroll
                    // compares against 0 until then.
                    if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                        headerHeight = it.height
                    } else {
                        it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                            ) {
                                // Removed first, so the height is captured from a single layout
                                // pass.
                                view.removeOnLayoutChangeListener(this)
                                headerHeight = view.height
                            }
                        })
                    }
                }
            }
            binding.listTextContentView.text = floatModel.groupName
            // With headerHeight 48, a group ending at 60 shows both views. Once it ends at 30,
            // both are hidden and the header leaves along with the group.
            binding.listEmptyView2.isVisible = endCoordinate > headerHeight
            binding.listTextContentView.isInvisible = endCoordinate <= headerHeight
            return
        }

        // Reached when the group's first item is still visible or its name is blank, so no
        // floating header applies.
        binding.listEmptyView2.isVisible = false
        binding.listTextContentView.isInvisible = true
    }
}

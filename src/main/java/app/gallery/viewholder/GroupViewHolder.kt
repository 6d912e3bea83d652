/*
 * Shows one style group as a header, a select button and an endlessly looping strip of example
 * images, with a typewriter-animated prompt below the strip. Binding hands the images to
 * StyleGroupAdapter and parks the strip far into its looped range. Each time the strip settles,
 * restartPrompt reads the centered position, shows the matching prompt and arms a 4-second timer
 * that smooth-scrolls to the next item, and that scroll settles the strip again. The timer runs on
 * one main-thread handler, and every reschedule and pause clears it first, so at most one advance
 * is pending.
 */
package app.gallery.viewholder

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import app.analytics.track.LogExtras
import app.common.list.adapter.BaseViewHolder
import app.common.resource.ResourceUtils
import app.style.select.StringRes
import app.styles.group.adapter.ViewLifecycleAttachListener
import app.styles.model.item.ZoomCenterGroupItem
import app.ui.type.ViewTypeProvider
import com.beltavia.select.styles.adapter.zoomcenter.ZoomCenterLayoutManager
import com.beltavia.select.styles.models.group.StyleGroupType
import androidx.recyclerview.widget.LinearSmoothScroller
import ui.binding.ZoomPromptBinding

/**
 * zoomCenter style group list item
 */
class GroupViewHolder(private val binding: ZoomPromptBinding, val itemClickListener:(Int, StyleGroupType)->Unit, private val isSelected:(Int)->Boolean) : BaseViewHolder<ZoomCenterGroupItem>(binding.root) {

    /**
     * Prompts of the bound group, indexed by real image position; bindHeader sets them before
     * bindImages reads them.
     */
    private var tags: List<String>? = null

    private val fallbackText = ""

    /**
     * Adapter position last found at the center of the strip. It stays NO_POSITION until the first
     * restartPrompt, which keeps bindImages on the jump path.
     */
    private var centeredPosition = RecyclerView.NO_POSITION

    private val snapHelper by lazy { CenterSnapHelper() }

    /**
     * One scroller is reused for every auto-advance; its target is reset before each start.
     */
    private val smoothScroller = CenterSmoothScroller(binding.examplesView.context)



    private val layoutManager by lazy { ZoomCenterLayoutManager(binding.root.context) }

    private val adapter by lazy { StyleGroupAdapter() }

    // delayed handling, delay to automatically move to the next one after 4 seconds
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Wires the strip once per holder, not in bind, so rebinding never adds the snap helper,
     * decoration or listeners again.
     */
    init {
        binding.examplesView.adapter = adapter
        binding.examplesView.layoutManager = layoutManager
        binding.examplesView.addItemDecoration(ItemSpacingDecoration())
        snapHelper.attachToRecyclerView(binding.examplesView)
        binding.examplesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var lastState = RecyclerView.SCROLL_STATE_IDLE

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a real change of state counts, so repeated IDLE reports restart the prompt
                // once.
                if (newState == lastState) return
                lastState = newState
                when(newState) {
                    // Settling after a drag, fling or auto-advance refreshes the prompt and
                    // re-arms the timer.
                    RecyclerView.SCROLL_STATE_IDLE -> restartPrompt()
                }
            }
        })
        binding.root.addOnAttachStateChangeListener(object : ViewLifecycleAttachListener() {
            override fun onPause() {
                // Drops the pending advance; onResume arms a fresh one.
                handler.removeCallbacksAndMessages(null)
            }

            override fun onResume() {
                scheduleScrollAdvance()
            }
        })
    }


    fun restartPrompt() {
        centeredPosition = layoutManager.findCenteredPosition()
        scheduleScrollAdvance()
        // Maps the looped position to a real index, e.g. position 299 with 3 images gives 2. A
        // NO_POSITION of -1 finds no tag, so the empty fallback text is used.
        var desired = if (adapter.realItemCount > 0) centeredPosition % adapter.realItemCount else centeredPosition
        val prompt = tags?.getOrNull(desired) ?: fallbackText

        // Listeners come off before cancel, so the old animator's listeners get no cancel or end
        // callback.
        binding.promptAnim.animator?.removeAllListeners()
        binding.promptAnim.animator?.cancel()
        if (prompt.isBlank()) {
            binding.promptAnim.text = ""
        } else {
            val promptChars = prompt.toCharArray()
            val limit = promptChars.size
            if (limit != 0) {
                val animator = ValueAnimator.ofInt(1, limit)
                animator.addUpdateListener(
                    TypewriterUpdateListener(binding.promptAnim, promptChars)
                )
                // Takes 60 ms per character, e.g. a 20-character prompt types out in 1.2 s; the
                // animated values run from 1 to the prompt length.
                animator.duration = 60L * limit
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.start()
                binding.promptAnim.animator = animator
            }
        }
    }

    fun scheduleScrollAdvance() {
        // Clearing first keeps a single advance queued, however often this is called.
        handler.removeCallbacksAndMessages(null)
        // 4 seconds later scroll to next one
        handler.postDelayed({
            val next = layoutManager.findCenteredPosition()
            // Targets the item after the one centered when the timer fires, not when it was
            // scheduled.
            smoothScroller.targetPosition = next+1
            layoutManager.startSmoothScroll(smoothScroller)
        }, 4000L)
    }


    fun bindHeader(item: ZoomCenterGroupItem) {
        binding.btnView.setVisibility(if (item.isEmoji) View.VISIBLE else View.GONE)
        binding.tip1View.text = item.getGroupType().groupName
        binding.tip2View.text = item.name
        // Stored for restartPrompt, which picks the prompt by real image index.
        tags = item.prompts
    }

    fun bindSelectButton(item: ZoomCenterGroupItem) {
        val isSelected = isSelected(item.getId())
        binding.tip3View.isSelected = isSelected
        binding.tip3View.text = if (!isSelected) {
            ResourceUtils.getString(StringRes.iht_select_style_recommend_add)
        } else {
            ResourceUtils.getString(StringRes.iht_select_style_recommend_remove)
        }
    }

    fun bindImages(item: ZoomCenterGroupItem) {
        // whether the new images differ from the ones currently shown
        val hasNotifyChange = adapter.currentList != item.images
        adapter.submitList(item.images)
        // unchanged images keep the current position, otherwise jump far into the looped list
        if (centeredPosition > 0 && !hasNotifyChange) {
            restartPrompt()
        } else {
            // Starts 100 loops in, at the last image: 5 images give 499, which maps to real index
            // 4, and this leaves room to scroll both ways.
            val start = item.images.size * 100 - 1
            layoutManager.scrollToPosition(start)
            // once laid out, align the start item with the snap position
            binding.examplesView.doOnPreDraw {
                // Gives up if the start view was not laid out or no snap distance is returned; the
                // prompt then waits for the next idle scroll.
                val centered = layoutManager.findViewByPosition(start) ?: return@doOnPreDraw
                val offset = snapHelper.calculateDistanceToFinalSnap(layoutManager, centered) ?: return@doOnPreDraw
                // Shifts by the snap distance so the start item sits where the snap helper would
                // settle it.
                layoutManager.scrollToPositionWithOffset(start, -offset[0])
                restartPrompt()
            }
        }
    }

    /**
     * Binds the header first so the tags are ready when bindImages restarts the prompt; the
     * display event is logged with the group type's value.
     */
    override fun bind(position: Int, item: ZoomCenterGroupItem) {
        bindHeader(item)
        bindImages(item)
        bindSelectButton(item)
        binding.tip3View.setOnClickListener(GroupItemClickListener(this,item))

        val extras = LogExtras()
        extras.put("status",item.getGroupType().frogValue)
        extras.report("/event/StyleSelect/GroupDisplay")
    }

    override fun bind(
        position: Int,
        item: ZoomCenterGroupItem,
        payloads: List<Int>
    ) {
        // Partial rebind: payload 1 refreshes the select button, 3 the images and 4 the header;
        // any other value changes nothing.
        if (payloads.contains(1)) {
            bindSelectButton(item)
        }
        if (payloads.contains(3)) {
            bindImages(item)
        }
        if (payloads.contains(4)) {
            bindHeader(item)
        }
    }

    // smooth scroller that brings the target view to the center
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        private val millisPerInch = 100f

        /**
         * Averages the start-aligned and end-aligned distances, which centers the view whatever
         * snapPreference asks, e.g. -40 and 200 give 80.
         */
        override fun calculateDxToMakeVisible(view: View?, snapPreference: Int):Int {
            return (super.calculateDxToMakeVisible(view, -1) + super.calculateDxToMakeVisible(view, 1)) / 2
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Sets the pace at 100 ms per inch, e.g. about 0.23 ms per pixel at 440 dpi.
            return millisPerInch / displayMetrics.densityDpi
        }


    }
}

/*
 * Binds one recommended style group row: title, description, an add/remove label and a preview
 * image that pans vertically in an endless 8-second loop once it loads. A full bind sets the
 * content, selection state and image, and logs a display event. Partial binds use integer payloads
 * (1 selection, 4 content, 2 image) to refresh only those parts. The loop animator is kept in a
 * field so that a new image cancels the old loop, and the listener on the root pauses and resumes
 * it through its onPause and onResume callbacks.
 */
package com.beltavia.select.styles.adapter.recommend

import android.animation.ValueAnimator
import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.graphics.Outline
import android.view.ViewOutlineProvider
import coil.Coil
import coil.request.ImageRequest
import coil.util.CoilUtils
import com.beltavia.select.styles.repo.styleImageUrl
import app.analytics.track.LogExtras
import app.context.AppContextHolder
import app.ui.type.ViewTypeProvider
import app.common.resource.ResourceUtils
import app.common.list.adapter.BaseViewHolder
import app.style.select.StringRes
import app.styles.group.adapter.ViewLifecycleAttachListener
import app.style.select.recommend.RecommendGroupClickListener
import ui.binding.LinearItemBinding
import app.styles.model.item.RecommendStyleGroupItem
import coil.target.ImageViewTarget
import com.beltavia.select.styles.models.group.StyleGroupType
import com.beltavia.select.styles.models.net.RecommendStyleInfo

/**
 * The caller supplies the selection lookup by group id and a per-position group name, which is
 * used to tighten the bottom padding.
 */
class RecommendGroupViewHolder(
    val binding: LinearItemBinding,
    val itemClickListener: (Int, StyleGroupType) -> Unit,
    val isSelected: (Int) -> Boolean,
    val nextIndicatorGroupName: (Int) -> String
) : BaseViewHolder<RecommendStyleGroupItem>(binding.getRoot()) {
    /**
     * Current pan loop; it is replaced on each successful image load and cancelled before a new
     * one starts.
     */
    var animator: Animator? = null
    /**
     * The showImgId last requested for this holder. It is null before the first load and after a
     * failed one.
     */
    var boundImageUrl: String? = null

    init {
        // A corner radius of 4dp in pixels, e.g. 8px at density 2.
        val radius = 4.0f * AppContextHolder.instance.getResources()
                .getDisplayMetrics().density
        // Clips the slot to a rounded rectangle, so the panning image never draws outside the
        // rounded corners.
        binding.imageSlotView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        binding.imageSlotView.clipToOutline = true
        binding.getRoot().addOnAttachStateChangeListener(object :
            ViewLifecycleAttachListener() {
            override fun onPause() {
                if (animator != null) {
                    animator!!.pause()
                }
            }

            override fun onResume() {
                if (animator != null) {
                    animator!!.resume()
                }
            }
        })
    }

    fun updateSelectedState(groupItem: RecommendStyleGroupItem) {
        // Selection is looked up by group id on every call, so the label follows outside state
        // rather than anything cached in the holder.
        val isSelected = isSelected(groupItem.getId())
        binding.infoView.setSelected(isSelected)
        // An unselected group shows the add label, and a selected one shows the remove label.
        binding.infoView.setText(if (!isSelected) ResourceUtils.getString(StringRes.iht_select_style_recommend_add) else ResourceUtils.getString(
            StringRes.iht_select_style_recommend_remove
        ))
    }

    override fun bind(position: Int, item: RecommendStyleGroupItem) {
        bindContent(item)
        updateSelectedState(item)
        loadImage(item)
        // The display event is only reported for items flagged displayGroup, the same flag that
        // shows the title. It fires on each full bind of such an item.
        if (item.displayGroup) {
            val logExtras = LogExtras()
            logExtras.put("status", item.getGroupType().frogValue)
            logExtras.report("/event/StyleSelect/GroupDisplay")
        }
        // Bottom padding is 24dp, or 12dp when the name returned for this position equals this
        // item's group name.
        var bottom = 24
        if (this.nextIndicatorGroupName.invoke(position) == item.getGroupName()) {
            bottom = 12
        }
        // At density 3, 24dp becomes 72px. Padding is only reset when it differs from the current
        // value.
        val dp = (AppContextHolder.instance.getResources().getDisplayMetrics().density * bottom).toInt()
        if (binding.getRoot().getPaddingBottom() != dp) {
            binding.getRoot().setPadding(
                binding.getRoot().getPaddingLeft(),
                binding.getRoot().getPaddingTop(),
                binding.getRoot().getPaddingRight(),
                dp
            )
        }
    }

    override fun bind(position: Int, item: RecommendStyleGroupItem, payloads: List<Int>) {
        // Each payload value is checked on its own, so one bind can refresh several parts. If no
        // value matches, nothing changes.
        if (payloads.contains(1)) {
            updateSelectedState(item)
        }
        if (payloads.contains(4)) {
            bindContent(item)
        }
        if (payloads.contains(2)) {
            loadImage(item)
        }
    }

    fun loadImage(groupItem: RecommendStyleGroupItem) {
        // A repeat bind with the same image id returns here, which leaves the running pan loop
        // untouched.
        if (boundImageUrl == groupItem.showImgId) {
            return
        }
        boundImageUrl = groupItem.showImgId

        // Cancels any in-flight request on this view first, so a slower earlier load cannot
        // overwrite the new image.
        CoilUtils.dispose(this.binding.imageView)
        val imageView = this.binding.imageView
        val uri = styleImageUrl(groupItem.showImgId)
        val imageLoader = Coil.imageLoader(imageView.getContext())
        val builder = ImageRequest.Builder(imageView.getContext())
        builder.data(uri)
        builder.target(imageView)
        builder.target(object : ImageViewTarget(this.binding.imageView) {
            public override fun onSuccess(result: Drawable) {
                super.onSuccess(result)
                // Guards the division below. Drawables with no intrinsic size, such as a plain
                // color, report -1.
                if (result.getIntrinsicWidth() <= 0) {
                    return
                }
                val viewWidth = binding.imageView.getWidth()
                // Keeps the image's aspect ratio at the view's width. For example, a 400x1200
                // image in a 300px-wide view gets a height of 900px.
                val viewHeight = result.getIntrinsicHeight() * viewWidth / result.getIntrinsicWidth()
                val imageView = binding.imageView
                imageView.layoutParams = imageView.getLayoutParams().also({ layoutParams ->
                    layoutParams.height = viewHeight
                })
                // Loops a vertical pan of the image inside its container, offset by the item's timestamp
                val startTimestamp = groupItem.startTimestamp
                val frameHeight = binding.imageSlotView.getHeight()
                // This is negative when the image is taller than the slot. A 500px slot and a
                // 900px image give -400, so translating by it brings the image's bottom into view.
                val yDistance = frameHeight - viewHeight
                val keyframes1 =
                    arrayOfNulls<Keyframe>(4)
                // Over 8 s the image pans from 0 to yDistance during the first 67% (about 5.4 s),
                // returns to 0 by 90%, then holds still until the loop restarts.
                val keyframe1 = Keyframe.ofFloat(0.0f, 0.0f)
                keyframes1[0] = keyframe1
                val keyshow1 =
                    Keyframe.ofFloat(0.67f, yDistance.toFloat())
                keyframes1[1] = keyshow1
                val keyshow2 = Keyframe.ofFloat(0.9f, 0.0f)
                keyframes1[2] = keyshow2
                val keyshow3 = Keyframe.ofFloat(1.0f, 0.0f)
                keyframes1[3] = keyshow3
                val keyshows = keyframes1
                // Cancels the previous loop so that only one animator drives this view.
                if (animator != null) {
                    animator!!.cancel()
                }
                val icon = binding.imageView
                val holder = PropertyValuesHolder.ofKeyframe(
                    View.TRANSLATION_Y,
                    *keyshows
                )
                val animator = ObjectAnimator.ofPropertyValuesHolder(icon, holder)
                animator.setInterpolator(LinearInterpolator())
                animator.setDuration(8000L)
                animator.setRepeatCount(ValueAnimator.INFINITE)
                // The delay is the item's timestamp minus the shared refresh timestamp, modulo
                // 8000 ms. For example, a difference of 19500 ms gives a delay of 3500 ms.
                animator.setStartDelay((startTimestamp - RecommendStyleInfo.refreshedTimestamp) % 8000L)
                animator.start()
                this@RecommendGroupViewHolder.animator = animator
            }

            public override fun onError(error: Drawable?) {
                super.onError(error)
                // Clearing the bound id lets the next bind or image payload retry the same id
                // instead of returning early.
                boundImageUrl = null
            }
        })
        imageLoader.enqueue(builder.build())
    }

    fun bindContent(groupItem: RecommendStyleGroupItem) {
        binding.titleView.setText(groupItem.getGroupType().groupName)
        binding.titleView.setVisibility(if (groupItem.displayGroup) View.VISIBLE else View.GONE)
        binding.userNumView.setText(groupItem.name)
        binding.desView.setText(groupItem.desc)
        // The down button is only shown for emoji groups.
        binding.downButtonView.setVisibility(if (!groupItem.isEmoji) View.GONE else View.VISIBLE)
        // The listener is rebuilt with the current item, so a click acts on the most recently
        // bound data.
        binding.infoView.setOnClickListener(
            RecommendGroupClickListener(
                this,
                groupItem
            )
        )
    }
}

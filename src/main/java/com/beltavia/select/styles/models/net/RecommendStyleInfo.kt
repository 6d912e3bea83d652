/*
 * Builds the ordered list of style groups for display from a recommendation response. The pinned
 * operations item comes first, then gif groups, then new recommendations, then an optional
 * blind-box group drawn from the passed typed groups, then old recommendations. Each list section
 * restarts its start timestamps at the current time and spaces them item by item. The item at
 * index 0 of each list gets displayGroup true.
 */
package com.beltavia.select.styles.models.net

import app.styles.model.item.GifGroupItem
import app.styles.model.item.ImageItem
import app.styles.model.item.RecommendStyleGroupItem
import app.styles.model.item.StyleGroup
import app.styles.model.item.StyleGroupItem
import app.styles.model.item.TypedStyleGroupItem
import app.styles.model.item.ZoomCenterGroupItem
import com.beltavia.common.model.IData
import com.beltavia.select.styles.models.group.StyleGroupType

data class RecommendStyleInfo(
    val operationsRecommendStyle: RecommendStyleNetItem? = null,
    val gifImgStyleDetails: List<RecommendStyleNetItem>? = null,
    val newRecommendStyles: List<RecommendStyleNetItem>? = null,
    val oldRecommendStyles: List<RecommendStyleNetItem>? = null,
    val blindBoxDisplay: Boolean = false,
) : IData {


    fun toGroupItem(typedGroups: List<TypedStyleGroupItem>): List<StyleGroupItem> {
        val result = mutableListOf<StyleGroupItem>()
        // 置顶推荐
        operationsRecommendStyle?.let {
            // Nothing is added when exampleImages is null, but an empty list still yields an item.
            it.toZoomCenterGroupItem(StyleGroupType.CHOSEN_GROUP)?.let { item ->
                result.add(item)
            }
        }

        // Only gif items that build a group advance the clock. With three items where the second
        // has null exampleImages, the first and third start at t and t+1000.
        var timestamp: Long = System.currentTimeMillis()

        // 多图推荐框
        gifImgStyleDetails?.forEachIndexed { index, item ->
            item.toGifGroupItem(timestamp, index == 0)?.let { groupItem ->
                timestamp += 1000L
                result.add(groupItem)
            }
        }

        // Reset so new recommendations start from now rather than after the gif spacing. Each adds
        // 2000 ms, so the third starts at t+4000.
        timestamp = System.currentTimeMillis()
        // 新精选风格推荐
        newRecommendStyles?.forEachIndexed { index, item ->
            result.add(item.toRecommendGroupItem(StyleGroupType.NEW_GROUP, timestamp, index == 0))
            timestamp += DELAY_FOR_EVERY_ITEM
        }

        // The blind-box group reuses NEW_GROUP's name and keeps only styles whose showImgId is not
        // blank, in typed-group order.
        if (blindBoxDisplay) {
            // 盲盒开关打开，只保留有展示图id的风格
            result.add(
                StyleGroup(
                    StyleGroupType.BLIND_BOX_GROUP,
                    StyleGroupType.NEW_GROUP.groupName,
                    typedGroups.flatMap { it.styles }
                        .filter { it.showImgId.isNotBlank() }
                )
            )
        }

        // Old recommendations are timed from a fresh clock, independent of the new ones.
        timestamp = System.currentTimeMillis()
        // 历史风格推荐
        oldRecommendStyles?.forEachIndexed { index, item ->
            result.add(item.toRecommendGroupItem(StyleGroupType.OLD_GROUP, timestamp, index == 0))
            timestamp += DELAY_FOR_EVERY_ITEM
        }
        return result
    }

    /**
     * Returns null when exampleImages is null; a missing style gives id 0 and an empty name.
     */
    private fun RecommendStyleNetItem.toGifGroupItem(
        timestamp: Long,
        displayGroup: Boolean = true
    ): GifGroupItem? {
        return this.exampleImages?.map {
            ImageItem(it)
        }?.let {
            GifGroupItem(
                groupType = StyleGroupType.GIF_GROUP,
                id = this.style?.styleId ?: 0,
                displayGroup = displayGroup,
                images = it,
                name = this.style?.styleName ?: "",
                desc = this.desc,
                startTimeStamp = timestamp
            )
        }
    }

    private fun RecommendStyleNetItem.toRecommendGroupItem(
        type: StyleGroupType,
        addTimestamp: Long,
        displayGroup: Boolean = true
    ): RecommendStyleGroupItem {
        // Always returns an item. A null showImgId becomes an empty string, and isEmoji is true
        // only when the style exists and reports it.
        return RecommendStyleGroupItem(
            groupType = type,
            displayGroup = displayGroup,
            startTimestamp = addTimestamp,
            showImgId = this.showImgId ?: "",
            id = this.style?.styleId ?: 0,
            name = this.style?.styleName ?: "",
            desc = this.desc,
            isEmoji = this.style?.isEmoji() == true,
        )
    }

    private fun RecommendStyleNetItem.toZoomCenterGroupItem(
        type: StyleGroupType,
        displayGroup: Boolean = true
    ): ZoomCenterGroupItem? {
        // Same null rule as the gif builder; it carries prompts but no desc.
        return this.exampleImages?.map { ImageItem(it) }?.let {
            ZoomCenterGroupItem(
                groupType = type,
                displayGroup = displayGroup,
                images = it,
                prompts = this.prompts,
                name = this.style?.styleName ?: "",
                id = this.style?.styleId ?: 0,
                isEmoji = this.style?.isEmoji() == true,
            )
        }
    }

    companion object {
        /**
         * Milliseconds between consecutive new or old recommendation start times.
         */
        private const val DELAY_FOR_EVERY_ITEM = 2000L

        var refreshedTimestamp: Long = System.currentTimeMillis()
    }

}

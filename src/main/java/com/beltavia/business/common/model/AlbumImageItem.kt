/*
 * List item that pairs a task id with a generated image and an optional style, always reporting
 * view type 0.
 */
package com.beltavia.business.common.model

import app.ui.type.ViewTypeProvider
import com.beltavia.common.model.IData

data class AlbumImageItem(
    val taskId: Int = 0,
    val image: GeneratedImageItem? = null,
    var style: ImageStyle? = null,
) : ViewTypeProvider, IData {

    override fun viewType(): Int {
        return 0
    }

    fun hdDownloadedItem(hdImageId: String, hdImageUrl: String): AlbumImageItem? {
        // Returns null when image is null; inside run, style resolves to the outer item's style,
        // since GeneratedImageItem has none.
        image?.hdDownloadedItem(hdImageId, hdImageUrl)?.run {
            return AlbumImageItem(
                taskId = this@AlbumImageItem.taskId,
                image = this,
                style = style
            )
        }
        return null
    }

    /**
     * A null image or style counts as false in these checks.
     */
    fun isHD() = image?.isHD() == true

    fun isEmoji() = style?.isEmoji() == true

}

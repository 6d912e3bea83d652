/*
 * Image record whose HD fields can be swapped in by building a new instance that keeps the id, URL
 * and thumbnail.
 */
package com.beltavia.business.common.model

import com.beltavia.common.model.IData

data class GeneratedImageItem(
    val imageId: String? = null,
    val imageUrl: String? = null,
    var hdImageId: String? = null,
    val hdImageUrl: String? = null,
    val thumbnailUrl: String? = ""
) : IData {

    fun hdDownloadedItem(hdImageId: String, hdImageUrl: String): GeneratedImageItem {
        return GeneratedImageItem(
            imageId = this.imageId,
            imageUrl = this.imageUrl,
            hdImageId = hdImageId,
            hdImageUrl = hdImageUrl,
            thumbnailUrl = this.thumbnailUrl
        )
    }

    /**
     * True only when hdImageId has non-whitespace text; null or blank gives false.
     */
    fun isHD() = !hdImageId.isNullOrBlank()
}

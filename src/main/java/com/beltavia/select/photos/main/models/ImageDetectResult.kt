/*
 * Pairs a preTaskId with an optional list of ImageDetectItem entries, which is null by default.
 */
package com.beltavia.select.photos.main.models

import com.beltavia.common.model.IData

data class ImageDetectResult(
    val preTaskId: Long,
    val images: List<ImageDetectItem>? = null,
) : IData

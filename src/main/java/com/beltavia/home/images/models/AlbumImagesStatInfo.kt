/*
 * Holds the total image count as an IData model value.
 */
package com.beltavia.home.images.models

import com.beltavia.common.model.IData

data class AlbumImagesStatInfo(
    val totalImageCount: Int
) : IData

/*
 * One detected image entry, holding an id, a raw status string and image urls, with the parsed
 * status worked out only when first needed.
 */
package com.beltavia.select.photos.main.models

import android.net.Uri
import com.beltavia.common.model.IData

data class ImageDetectItem(
    val imageId: String? = "",
    val imageStatus: String? = "",
    val url: String? = "",
    val beautyImageUrl: String? = null,
) : IData {
    private var _status: ImageDetectStatus? = null

    val queryClearedUrl: String
        get() {
            // Strips the query string. A null url yields an empty string.
            return url?.let { Uri.parse(it).buildUpon().clearQuery().toString() } ?: ""
        }

    /**
     * Finds the enum whose text equals imageStatus, falls back to UNKNOWN, and caches the result
     * in _status. _status sits outside the constructor, so equals ignores it and copy starts
     * uncached.
     */
    val status: ImageDetectStatus
        get() = _status ?: (ImageDetectStatus.values().firstOrNull { it.text == imageStatus }
            ?: ImageDetectStatus.UNKNOWN)
            .also {
                _status = it
            }
}

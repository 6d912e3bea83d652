/*
 * Style descriptor for generated images, able to report whether it is an emoji style.
 */
package com.beltavia.business.common.model

import com.beltavia.common.model.IData

data class ImageStyle(
    val styleId: Int = 0,
    val styleName: String? = "",
    val styleType: String? = "",
    val available: Boolean? = false
) : IData {

    /**
     * Exact, case-sensitive comparison; a null styleType gives false.
     */
    fun isEmoji() = styleType == "emoji"

}

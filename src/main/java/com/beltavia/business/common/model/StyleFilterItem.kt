/*
 * Pairs an image count with an optional image style.
 */
package com.beltavia.business.common.model

import com.beltavia.common.model.IData

data class StyleFilterItem(
    val imageCount: Int,
    val style: ImageStyle? = null
) : IData

/*
 * Holds an optional list of album style filter items.
 */
package com.beltavia.business.common.model

import com.beltavia.common.model.IData

data class StyleFilterInfo(
    val albumsStyleFilters: List<StyleFilterItem>? = null
) : IData

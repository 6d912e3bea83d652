/*
 * Groups generated images with the style they share; either may be absent, defaulting to null.
 */
package com.beltavia.generated.images.pick.models

import com.beltavia.business.common.model.GeneratedImageItem
import com.beltavia.common.model.IData

class GeneratedImagesItem(
    val images: List<GeneratedImageItem>? = null,
    val style: GeneratedStyleItem? = null
) : IData

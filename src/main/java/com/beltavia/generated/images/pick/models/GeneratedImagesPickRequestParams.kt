package com.beltavia.generated.images.pick.models

import com.beltavia.common.model.IData

/**
 * Request params for picked generated images
 */
data class GeneratedImagesPickRequestParams(
    val taskId: Int = 0,
    val pickedImageIds: List<String>? = null
) : IData

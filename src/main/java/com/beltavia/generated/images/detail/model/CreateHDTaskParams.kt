/*
 * Pairs an integer source task id with a mini image id string.
 */
package com.beltavia.generated.images.detail.model

import com.beltavia.common.model.IData

data class CreateHDTaskParams(
    val srcTaskId: Int,
    val miniImgId: String,
) : IData

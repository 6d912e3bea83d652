/*
 * Holds a task id, defaulting to 0, and its per-style image groups.
 */
package com.beltavia.generated.images.pick.models

import com.beltavia.common.model.IData

class TaskDetails(
    val id: Int = 0,
    val styleDetailList: List<GeneratedImagesItem>? = null
) : IData

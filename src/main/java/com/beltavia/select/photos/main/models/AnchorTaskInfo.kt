/*
 * Data class holding a single preTaskId value and implementing IData.
 */
package com.beltavia.select.photos.main.models

import com.beltavia.common.model.IData

data class AnchorTaskInfo(
    val preTaskId: Long,
) : IData

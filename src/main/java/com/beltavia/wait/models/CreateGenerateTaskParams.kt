/*
 * Request parameters for creating a generation task; strings default to empty, lists to null.
 */
package com.beltavia.wait.models

import com.beltavia.common.model.IData

data class CreateGenerateTaskParams(
    val taskType: String? = "",
    val sourceImgIds: List<String>? = null,
    val gender: String? = "",
    val styleIds: List<Int>? = null
) : IData

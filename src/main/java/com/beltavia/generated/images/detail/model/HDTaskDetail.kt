/*
 * HD image id, URL and status, each nullable and defaulting to empty.
 */
package com.beltavia.generated.images.detail.model

import com.beltavia.common.model.IData

data class HDTaskDetail(
    val hdImageId: String? = "",
    val hdImageUrl: String? = "",
    val status: String? = "",
) : IData

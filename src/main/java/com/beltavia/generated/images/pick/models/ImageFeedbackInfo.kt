/*
 * Wraps a satisfaction flag that may be null and has no default.
 */
package com.beltavia.generated.images.pick.models

import com.beltavia.common.model.IData

data class ImageFeedbackInfo(
    val satisfied: Boolean?
) : IData

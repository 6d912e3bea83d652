/*
 * Carries a style's name, which may be null and defaults to empty.
 */
package com.beltavia.generated.images.pick.models

import com.beltavia.common.model.IData

class GeneratedStyleItem(
    val styleName: String? = ""
) : IData

package com.beltavia.select.styles.models.net

import com.beltavia.business.common.model.ImageStyle
import com.beltavia.common.model.IData

// 接口返回的
data class ImageStyleItem(val style: ImageStyle?,
                          val showImgId: String? = "",
                          val labelNew: Boolean = false,
                          var defaultSelected: Boolean = false
) : IData

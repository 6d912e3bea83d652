package com.beltavia.select.styles.models.net

import com.beltavia.common.model.IData

// 接口返回的
data class ImageStyleTypeItem(val typeName: String? = null,
                              val styles: List<ImageStyleItem>? = null
) : IData

package com.beltavia.select.styles.models.net

import com.beltavia.common.model.IData

// 接口返回的
data class PreviewStyleInfo(val styles: List<ImageStyleItem>? = null) : IData

/*
 * Holds one recommended style from the network with its recommendation text, display image id,
 * example images and prompts.
 */
package com.beltavia.select.styles.models.net

import com.beltavia.business.common.model.ImageStyle
import com.beltavia.common.model.IData

open class RecommendStyleNetItem(
    val style: ImageStyle? = null,
    val desc: String? = "", //推荐语
    val showImgId: String? = "", //风格的展示图id
    val exampleImages: List<String>? = null, //风格示例图
    val prompts: List<String>? = null, //prompt列表
) : IData

/*
 * Holds a per-gender style response and converts it into TypedStyleGroupItem lists, either merged
 * across genders by type name or kept per gender in a caller-owned map. Both paths map a missing
 * style id to 0 and missing text to an empty string, and flag only the first group.
 */
package com.beltavia.select.styles.models.net

import androidx.collection.ArrayMap
import app.styles.model.item.TypedStyleGroupItem
import app.styles.model.item.TypedStyleItem
import com.beltavia.business.common.model.ImageStyle
import com.beltavia.common.model.IData

// 接口返回的
data class ImageStyleResp(
    val currentGender: String? = null,
    // 用户选择的最小风格数量
    val minChooseCount: Int = 0,
    // 用户选择的最大风格数量
    val maxChooseCount: Int = 0,
    // 性别 -> 图片风格
    val genderStyles: Map<String, List<ImageStyleTypeItem>>? = null
) : IData {

    fun allTypedGroupItems(): List<TypedStyleGroupItem> {
       return this.genderStyles?.let {
            val newTypedTitleList = mutableListOf<String>()
           // Same-named types from different genders are concatenated: A {cute:[s1]}, B
           // {cute:[s2], cool:[s3]} yields cute [s1, s2] first, then cool [s3].
           val typedGroupItems = it.values.fold(ArrayMap<String, MutableList<TypedStyleItem>>()) { result, list ->
                list?.forEach { item ->

                    val typeName = item.typeName
                    val styles = item.styles
                    // Skipped types never enter the title list, so no empty group is produced.
                    if (typeName.isNullOrBlank() || styles.isNullOrEmpty()) {
                        return@forEach
                    }

                    if (!newTypedTitleList.contains(typeName)) {
                        newTypedTitleList.add(typeName)
                    }

                    val itemList = result[typeName] ?: mutableListOf()
                    itemList.addAll(styles.map { style -> TypedStyleItem(style.style?.styleId ?: 0, style.style?.styleName.orEmpty(), style.showImgId.orEmpty(), showNewTag = style.labelNew) })
                    result[typeName] = itemList
                }
                result
            }
            newTypedTitleList.mapIndexed { index, typeName ->
                TypedStyleGroupItem(
                    typedGroupItems[typeName] ?: emptyList(),
                    index == 0
                )
            }
        } ?: listOf()
    }

    fun updateGender2TypedGroupItemsMap(genderToGroups: ArrayMap<String, List<TypedStyleGroupItem>>) {
        // The caller's map is cleared first, so genders missing or skipped in this response lose
        // any earlier entry.
        genderToGroups.clear()
        genderStyles?.forEach { (gender, rawGroups) ->
            rawGroups?.mapIndexed { index, item ->
                val styles = item.styles
                // 任一分组没有风格时跳过该性别
                if (styles == null) {
                    // The label exits the outer forEach lambda and drops the partial mapIndexed
                    // result; empty lists and blank type names still pass here, unlike the merged
                    // path.
                    return@forEach
                }
                TypedStyleGroupItem(
                    styles.map { style -> TypedStyleItem(style.style?.styleId ?: 0, style.style?.styleName.orEmpty(), style.showImgId.orEmpty(), showNewTag = style.labelNew) },
                    index == 0
                )
            }?.let {
                genderToGroups[gender] = it
            }
        }

    }

}

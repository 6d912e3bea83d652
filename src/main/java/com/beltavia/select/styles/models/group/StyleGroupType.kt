/*
 * Enumerates the style group kinds; each constant pairs a distinct view type from 1 to 6 with a
 * fixed string value and resolves its display name from string resources.
 */
package com.beltavia.select.styles.models.group

import app.common.resource.ResourceUtils

enum class StyleGroupType(val viewType: Int, val frogValue: String) {
    // 新人开通推荐
    NEW_GROUP(1,"newRecommend"),

    // 老用户推荐
    OLD_GROUP(2, "oldRecommend"),

    // 展示所有的风格类别
    TYPED_GROUP(3, "normal"),

    // 盲盒
    BLIND_BOX_GROUP(4, "blindBox"),

    // 精选
    CHOSEN_GROUP(5, "operationsRecommend"),

    // 小试怡情 - GIF
    GIF_GROUP(6, "gifRecommend"),
    ;

    val groupName: String
            get() {
                // With no else branch, a new constant fails to compile until it gets a case here,
                // and each read of groupName looks the resource up again.
                return when (this) {
                    NEW_GROUP -> ResourceUtils.getString(app.style.select.StringRes.iht_select_style_group_new)
                    OLD_GROUP -> ResourceUtils.getString(app.style.select.StringRes.iht_select_style_group_old)
                    TYPED_GROUP -> ResourceUtils.getString(app.style.select.StringRes.iht_select_style_group_all)
                    // Blind box uses no resource and yields an empty name.
                    BLIND_BOX_GROUP -> ""
                    CHOSEN_GROUP -> ResourceUtils.getString(app.style.select.StringRes.iht_select_style_group_chosen)
                    GIF_GROUP -> ResourceUtils.getString(app.style.select.StringRes.iht_select_style_group_gif)
                }
            }

    companion object {

    }

}

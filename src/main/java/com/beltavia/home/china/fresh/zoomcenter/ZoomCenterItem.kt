/*
 * Lists six zoom-center cards, each resolving to a caption, a main image and an avatar image. The
 * three DAILY constants share one caption and both WORKER constants share another, while every
 * constant keeps its own image and avatar.
 */
package com.beltavia.home.china.fresh.zoomcenter

import app.albumimages.DrawableRes
import app.albumimages.StringRes
import app.common.resource.ResourceUtils

enum class ZoomCenterItem {
    DAILY1,
    WORKER2,
    DAILY2,
    STUDENT,
    WORKER1,
    DAILY3;

    fun desc(): String {
        return when (this) {
            // Grouping the three DAILY constants in one branch gives them identical text.
            DAILY1,DAILY2,DAILY3 -> {
                ResourceUtils.getString(StringRes.iht_home_zoom_center_daily)
            }
            // WORKER1 and WORKER2 read the same string through separate branches, so editing one
            // branch leaves the other unchanged.
            WORKER2 -> {
                ResourceUtils.getString(StringRes.iht_home_zoom_center_worker)
            }
            STUDENT -> {
                ResourceUtils.getString(StringRes.iht_home_zoom_center_student)
            }
            WORKER1 -> {
                ResourceUtils.getString(StringRes.iht_home_zoom_center_worker)
            }
        }
    }

    fun imageResId(): Int {
        return when (this) {
            DAILY1 -> DrawableRes.iht_home_zoom_center_daily1
            WORKER2 -> DrawableRes.iht_home_zoom_center_woker2
            DAILY2 -> DrawableRes.iht_home_zoom_center_daily2
            STUDENT -> DrawableRes.iht_home_zoom_center_student
            WORKER1 -> DrawableRes.iht_home_zoom_center_woker1
            DAILY3 -> DrawableRes.iht_home_zoom_center_daily3
        }
    }

    /**
     * Unlike desc(), this gives each of the six constants its own avatar resource.
     */
    fun avatarResId(): Int {
        return when (this) {
            DAILY1 -> DrawableRes.iht_home_zoom_center_avatar_daily1
            WORKER2 -> DrawableRes.iht_home_zoom_center_avatar_worker2
            DAILY2 -> DrawableRes.iht_home_zoom_center_avatar_daily2
            STUDENT -> DrawableRes.iht_home_zoom_center_avatar_student
            WORKER1 -> DrawableRes.iht_home_zoom_center_avatar_worker1
            DAILY3 -> DrawableRes.iht_home_zoom_center_avatar_daily3
        }
    }
}

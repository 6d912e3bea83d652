/*
 * Enumerates the cards of a horizontal home-screen list. Each of its nine constants maps to one
 * display text and one image resource. The desc() and imageResId() lookups are independent and
 * share no state, so they can be called in any order.
 */
package com.beltavia.home.china.fresh.horizontal

import app.albumimages.DrawableRes
import app.albumimages.StringRes
import app.common.resource.ResourceUtils

/**
 * Declaration order sets each constant's ordinal and the order of values(), so reordering affects
 * any code that relies on either.
 */
enum class HorizontalAnimItem {
    NEW_YEAR_GREET,
    WINTER_SNOW,
    DAILY,
    DREAM,
    MULTI_STYLE,
    ENVELOPE,
    ANIMAL,
    PRINCESS,
    COUNTRY;

    /**
     * The text is fetched through ResourceUtils on every call rather than cached. Because when is
     * used as an expression, adding a constant will not compile until it gets a branch here.
     */
    fun desc():String{
        return when(this){
            NEW_YEAR_GREET -> {
                ResourceUtils.getString(StringRes.iht_home_horizontal_new_year_greet)
            }
            WINTER_SNOW -> {
                ResourceUtils.getString(StringRes.iht_home_horizontal_winter_snow)
            }
            DAILY -> {
                ResourceUtils.getString(StringRes.iht_home_horizontal_daily)
            }
            DREAM -> {
                ResourceUtils.getString(StringRes.iht_home_horizontal_dream)
            }
            MULTI_STYLE -> {
                ResourceUtils.getString(StringRes.iht_home_horizontal_multi_style)
            }
            ENVELOPE -> {
                ResourceUtils.getString(StringRes.iht_home_horizontal_envelope)
            }
            ANIMAL -> {
                ResourceUtils.getString(StringRes.iht_home_horizontal_animal)
            }
            PRINCESS -> {
                ResourceUtils.getString(StringRes.iht_home_horizontal_princess)
            }
            COUNTRY -> {
                ResourceUtils.getString(StringRes.iht_home_horizontal_country)
            }
        }
    }

    /**
     * Returns a raw drawable id without loading the drawable; like desc(), it needs one branch per
     * constant.
     */
    fun imageResId():Int{
        return when(this){
            NEW_YEAR_GREET -> DrawableRes.iht_home_horizontal_new_year_greet
            WINTER_SNOW -> DrawableRes.iht_home_horizontal_winter_snow
            DAILY -> DrawableRes.iht_home_horizontal_daily
            DREAM -> DrawableRes.iht_home_horizontal_dream
            MULTI_STYLE -> DrawableRes.iht_home_horizontal_multi_style
            ENVELOPE -> DrawableRes.iht_home_horizontal_envelope

            ANIMAL -> DrawableRes.iht_home_horizontal_animal
            PRINCESS -> DrawableRes.iht_home_horizontal_princess
            COUNTRY -> DrawableRes.iht_home_horizontal_country
        }
    }
}

package com.beltavia.home.home

import com.beltavia.business.common.model.HomeTab

/**
 * The pages the home screen shows in its tab containers: the fragment class (by name), the
 * container's tab, and the tag the fragment is kept under.
 */
enum class HomeSubType(val tab: HomeTab, val fragmentClassName: String) {
    FRESH_USER(HomeTab.DEFAULT, "com.beltavia.home.fresh.FreshUserFragment"),
    STYLE_SELECT(HomeTab.DEFAULT, "com.beltavia.select.styles.StyleSelectFragment"),
    ALBUM_IMAGES(HomeTab.ME, "com.beltavia.home.images.AlbumImagesFragment"),
    COIN_REDEEM(HomeTab.COIN_REDEEM, "com.beltavia.business.webview.IhtBrowserFragment");

    val fragmentTag: String
        get() = "home_$name"

    fun displayUrl(): String = "/home/${tab.tabName}/$name"
}

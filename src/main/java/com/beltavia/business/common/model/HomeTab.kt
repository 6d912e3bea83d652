/*
 * Maps a tab name string to a home tab, with DEFAULT as the fallback.
 */
package com.beltavia.business.common.model

enum class HomeTab(val tabName: String) {
    DEFAULT("default"),
    ME("me"),
    COIN_REDEEM("coinRedeem");

    companion object {
        fun fromTabName(tabName: String?): HomeTab {
            // Exact, case-sensitive match; null or an unknown name such as "Me" gives DEFAULT.
            return values().firstOrNull { it.tabName == tabName } ?: DEFAULT
        }
    }
}

/*
 * Tab state the view model publishes: idle, or one selected tab.
 */
package home.tabs

import com.beltavia.business.common.model.HomeTab

sealed interface HomeTabState {
    object Idle : HomeTabState
    class Selected(val selectedTab: HomeTab) : HomeTabState
}

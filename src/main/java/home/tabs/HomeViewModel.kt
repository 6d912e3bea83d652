package home.tabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import com.beltavia.business.common.model.HomeTab
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HomeViewModel(selectedTab: HomeTab) : ViewModel() {

    private val _state = MutableStateFlow<HomeTabState>(HomeTabState.Idle)
    val state: MutableStateFlow<HomeTabState> = _state

    private val _coinRedeemTabName = MutableStateFlow("")
    val coinRedeemTabName: StateFlow<String> = _coinRedeemTabName

    var retryCount = 0
    var selectedTab: HomeTab = selectedTab

    private val sessionManager by lazy { ServiceLocator.resolve(SessionManager::class.java) }
    private val userService by lazy { ServiceLocator.resolve(AccountService::class.java) }

    fun selectTab(tab: HomeTab) {
        selectedTab = tab
        _state.value = HomeTabState.Selected(tab)

        // Only the coin-redeem tab loads its tab name, and other tabs keep the previous value.
        if (tab == HomeTab.COIN_REDEEM) {
            loadCoinRedeemTabName()
        }
    }

    fun loadCoinRedeemTabName() = viewModelScope.launch {
        // Fetches only while isLoggedIn() is true, and otherwise leaves the tab name as it is.
        if (!sessionManager.isLoggedIn()) return@launch
        // A null name is stored as an empty string.
        _coinRedeemTabName.value = userService.getCoinRedeemTabName() ?: ""
    }

    // With a pending retry the login check is skipped and the retry runs after the tab is shown.
    fun refreshCoinState() = viewModelScope.launch {
        if (!sessionManager.isLoggedIn()) {
            _state.value = HomeTabState.Idle
            return@launch
        }

        if (retryCount > 0 || sessionManager.isModelCreated()) {
            _state.value = HomeTabState.Selected(selectedTab)
            if (retryCount > 0) {
                sessionManager.refreshInterest(retryCount) { true }
                // If login is still needed after the retry, the count is cleared and the tab stays
                // shown; otherwise state falls back to Idle.
                if (sessionManager.isModelCreated()) retryCount = 0
                else _state.value = HomeTabState.Idle
            }
        } else {
            _state.value = HomeTabState.Idle
        }
    }

    fun pollCoins() = viewModelScope.launch {
        sessionManager.refreshInterest(retryCount) { true }
    }
}

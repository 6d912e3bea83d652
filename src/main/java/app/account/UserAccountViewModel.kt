/*
 * Serves as the app's SessionManager and keeps the signed-in user's profile and entitlements in
 * userRepo. Each getter reads the stored record through userInfo(). refreshUserProfile and
 * fetchInterest fetch from UserInfoRepo and save a merged copy of that record. Daily counts are
 * kept only in memory, in lastInterest. logout runs the registered actions, then clears cookies
 * and reloads the store, then broadcasts "logout". clearSession does the same clearing without the
 * actions and without the broadcast.
 */
package app.account

import android.app.Application
import android.content.Intent
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.broadcast.LocalBroadcastHelper
import app.common.paging.SessionManager
import app.common.paging.TaskStatus
import app.state.AppStateStore
import com.beltavia.account.UserInfoReceiver
import com.beltavia.account.models.UserInterestInfo
import com.beltavia.account.repo.UserInfoRepo
import com.beltavia.business.common.datastore.proto.Account
import com.elmedor.common.network.model.TutorApiException
import java.net.CookieHandler
import java.net.CookieManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 用户账号 ViewModel：保存登录用户的资料与权益，供 SessionManager 的调用方使用
 */
class UserAccountViewModel(
    private val application: Application
) : AndroidViewModel(application), SessionManager {

    /**
     * The store is collected into this repo from init. The getters depend on that collection.
     */
    private val userRepo = UserRepo()
    /**
     * UserInfoRepo is created on the first fetch, not when the view model is built.
     */
    private val infoRepoLazy = lazy { UserInfoRepo() }
    private val eventBus = LocalBroadcastHelper(application)
    /**
     * This list is guarded by its own monitor. Actions stay registered after a logout and run
     * again at the next one.
     */
    private val logoutActions = mutableListOf<suspend () -> Unit>()
    /** 最近一次拉取的权益（每日次数不落盘） */
    private var lastInterest: UserInterestInfo? = null

    /**
     * The collection lives in viewModelScope, so it stops when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            userRepo.collectStore(application)
        }
        eventBus.registerReceiver(UserInfoReceiver(this), arrayOf("user_agreed", "common_params_inited"))
    }

    /**
     * Every suspend getter reads the record from here instead of keeping its own copy.
     */
    private suspend fun userInfo(): Account.UserInfo = userRepo.awaitValue()

    /** 已登录 */
    override suspend fun isLoggedIn(): Boolean = userInfo().userId != 0

    /** 用户已同意隐私协议 */
    override suspend fun hasUserAgreed(): Boolean =
        AppStateStore.readPreference(booleanPreferencesKey("had_user_agreed")) == true

    /** 拉取用户资料 */
    override suspend fun refreshUserProfile(): Boolean {
        // Only TutorApiException turns into false. Any other exception reaches the caller.
        return try {
            val profile = infoRepoLazy.value.fetchUserProfileInfo()
            // The record is built from the current one, so the entitlement fields it already holds
            // are kept. Null strings are stored as "".
            userRepo.save(
                userInfo().toBuilder()
                    .setUserId(profile.userId)
                    .setNickname(profile.nickname ?: "")
                    .setAvatar(profile.avatar ?: "")
                    .setInvitationCode(profile.invitationCode ?: "")
                    .setRegisterTime(profile.registerTime)
                    .build()
            )
            true
        } catch (e: TutorApiException) {
            false
        }
    }

    /** 拉取用户权益 */
    private suspend fun fetchInterest(): Boolean {
        return try {
            val interest = infoRepoLazy.value.fetchUserInterestInfo()
            // The daily limit and today's used count exist only here. getTaskState reads them.
            lastInterest = interest
            userRepo.save(
                userInfo().toBuilder()
                    .setHasGenerateRight(interest.hasGenerateRight)
                    .setIsModelCreated(interest.isModelCreated)
                    .setTaskStatus(interest.taskStatus)
                    .setLatestValidUserPlanId(interest.latestValidUserPlanId)
                    .setCoinCount(interest.coinCount)
                    .build()
            )
            // Saving happens before returning true, so callers see the new entitlements at once.
            true
        } catch (e: TutorApiException) {
            false
        }
    }

    /** 刷新权益，最多 retries 次，直到 until 为 true */
    override suspend fun refreshInterest(retries: Int, until: suspend () -> Boolean) {
        // This makes at most retries fetches, with a 1 s pause before each one after the first.
        // retries = 3 means fetch, wait, fetch, wait, fetch. until runs only after a successful
        // fetch. With 0 or fewer retries nothing happens.
        for (index in 0 until retries) {
            if (index > 0) delay(RETRY_DELAY)
            if (fetchInterest() && until()) return
        }
    }

    /** 拥有生成权益（已付费） */
    override suspend fun hasGenerateRight(): Boolean = userInfo().hasGenerateRight

    /** 模型已创建 */
    override suspend fun isModelCreated(): Boolean = userInfo().isModelCreated

    override suspend fun getNickname(): String? = userInfo().nickname

    override suspend fun getAvatar(): String? = userInfo().avatar

    override suspend fun getCoinCount(): Int = userInfo().coinCount

    override suspend fun getUserId(): Int = userInfo().userId

    /**
     * Before any fetch, lastInterest is null and both counts are 0. Otherwise, CanCreate with a
     * limit of 3 and 1 use gives LimitedStatus(3, 1).
     */
    override suspend fun getTaskState(): TaskStatus {
        val interest = lastInterest
        return when (userInfo().taskStatus) {
            Account.UserInfo.TaskStatus.CanCreate -> TaskStatus.LimitedStatus(interest?.dayLimitCount ?: 0, interest?.todayUsedTimes ?: 0)
            Account.UserInfo.TaskStatus.CannotCreateToday -> TaskStatus.QuotaStatus(interest?.dayLimitCount ?: 0)
            else -> TaskStatus.IdleStatus
        }
    }

    /** 三方登录成功后：拉取并保存用户信息，广播 login */
    override suspend fun onThirdPartyLogin(isNewRegister: Boolean): Boolean {
        // Both fetch results are ignored. Only the saved userId decides whether the login counts.
        refreshUserProfile()
        fetchInterest()
        val valid = isLoggedIn()
        if (valid) {
            // The broadcast goes out only after the record is saved, so receivers read the new
            // user.
            LocalBroadcastHelper.dispatch(Intent("login").putExtra("is_new_register", isNewRegister), application)
        }
        return valid
    }

    /** 登出前执行的操作（如解绑推送） */
    override fun addLogoutAction(action: suspend () -> Unit) {
        // The lock lets actions be added from any thread while logout takes its copy.
        synchronized(logoutActions) { logoutActions.add(action) }
    }

    override suspend fun logout() {
        // The list is copied under the lock and run outside it, because suspend calls can't run
        // inside synchronized.
        val actions = synchronized(logoutActions) { logoutActions.toList() }
        actions.forEach {
            // Actions run one at a time in the order they were added.
            try {
                it()
            } catch (e: TutorApiException) {
                // 解绑失败不影响登出
            }
        }
        // The user is cleared before the broadcast, so receivers already see the logged-out state.
        clearUser()
        LocalBroadcastHelper.dispatch("logout", application)
    }

    private suspend fun clearUser() {
        (CookieHandler.getDefault() as? CookieManager)?.cookieStore?.removeAll()
        userRepo.load()
    }

    /** 登录态失效（401） */
    override fun clearSession() {
        // The call returns before the clearing has finished.
        viewModelScope.launch { clearUser() }
    }

    /**
     * This reads the repo's current value without suspending. A missing record counts as 0, not
     * logged in.
     */
    override fun getSessionState(): Int = if ((userRepo.value?.userId ?: 0) != 0) 1 else 0

    companion object {
        private const val RETRY_DELAY = 1000L

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: UserAccountViewModel
    }
}

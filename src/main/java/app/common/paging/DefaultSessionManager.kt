/*
 * Fallback SessionManager describing a signed-out, empty session: it has no user, profile or
 * coins, and its login and refresh calls report failure. Logout, session clearing and logout
 * actions do nothing.
 */
package app.common.paging

class DefaultSessionManager : SessionManager {
    /**
     * Reports the agreement as given, while hasGenerateRight and refreshUserProfile stay false.
     */
    override suspend fun hasUserAgreed(): Boolean = true
    override fun getSessionState(): Int = 0

    override suspend fun getAvatar(): String? = null

    override suspend fun getNickname(): String? = null

    override suspend fun isModelCreated(): Boolean = false

    override suspend fun isLoggedIn(): Boolean = false

    override suspend fun logout() = Unit

    override suspend fun hasGenerateRight(): Boolean = false

    override suspend fun refreshUserProfile(): Boolean = false

    override suspend fun onThirdPartyLogin(isNewRegister: Boolean): Boolean = false

    override fun clearSession() = Unit

    /**
     * No attempts happen regardless of retries, and until is never run.
     */
    override suspend fun refreshInterest(retries: Int, until: suspend () -> Boolean) = Unit

    /**
     * The action is discarded, so it will not run when logout is called.
     */
    override fun addLogoutAction(action: suspend () -> Unit) = Unit

    override suspend fun getUserId(): Int = 0

    override suspend fun getCoinCount(): Int = 0

    /**
     * Reports the idle status, the same one IdleTaskState carries by default.
     */
    override suspend fun getTaskState(): TaskStatus = TaskStatus.IdleStatus
}

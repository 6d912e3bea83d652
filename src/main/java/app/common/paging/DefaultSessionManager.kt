package app.common.paging

class DefaultSessionManager : SessionManager {
    /**
     * Reports the login check as passing, while isLoggedIn and isRegistered stay false.
     */
    override suspend fun checkLoginStatus(): Boolean = true
    override fun getSessionState(): Int = 0

    override suspend fun getAccessToken(): String? = null

    override suspend fun getUserId(): String? = null

    override suspend fun needsLogin(): Boolean = false

    override suspend fun isExpired(): Boolean = false

    override suspend fun logout() = Unit

    override suspend fun isLoggedIn(): Boolean = false

    override suspend fun isRegistered(): Boolean = false

    override suspend fun setAutoLogin(enabled: Boolean): Boolean = false

    override fun clearSession() = Unit

    /**
     * The action is never run, so no attempts happen regardless of retries.
     */
    override suspend fun runWithRetry(retries: Int, action: suspend () -> Boolean) = Unit

    /**
     * The action is dropped without being started.
     */
    override fun runAction(action: suspend () -> Unit) = Unit

    override suspend fun getRetryCount(): Int = 0

    override suspend fun getCount(): Int = 0

    override suspend fun getTaskState(): TaskStatus = TaskStatus.IdleStatus
}

package app.common.paging

interface SessionManager {
    suspend fun checkLoginStatus(): Boolean
    suspend fun isLoggedIn(): Boolean
    suspend fun isRegistered(): Boolean
    suspend fun isExpired(): Boolean
    suspend fun setAutoLogin(enabled: Boolean): Boolean
    suspend fun getUserId(): String?
    suspend fun getAccessToken(): String?
    suspend fun getCount(): Int
    suspend fun getRetryCount(): Int
    suspend fun getTaskState(): TaskStatus
    suspend fun needsLogin(): Boolean
    suspend fun runWithRetry(retries: Int, action: suspend () -> Boolean)
    /**
     * This call is not suspending, so an implementation must start its own coroutine to run the
     * action.
     */
    fun runAction(action: suspend () -> Unit)
    suspend fun logout()
    fun clearSession()
    fun getSessionState(): Int
}

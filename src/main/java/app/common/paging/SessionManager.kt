package app.common.paging

interface SessionManager {
    /** Whether the user has agreed to the privacy terms (gates push and crash-report init). */
    suspend fun checkLoginStatus(): Boolean
    /** Whether the user has the right to generate (paid); polled after a payment. */
    suspend fun isLoggedIn(): Boolean
    /** Refreshes the user profile from the server; false when that fails. */
    suspend fun isRegistered(): Boolean
    /** Whether a user is logged in. */
    suspend fun isExpired(): Boolean
    /** After a third-party login (enabled = newly registered): loads and saves the user, broadcasts "login". */
    suspend fun setAutoLogin(enabled: Boolean): Boolean
    /** Nickname. */
    suspend fun getUserId(): String?
    /** Avatar URL. */
    suspend fun getAccessToken(): String?
    /** Coin count. */
    suspend fun getCount(): Int
    /** User id. */
    suspend fun getRetryCount(): Int
    suspend fun getTaskState(): TaskStatus
    /** Whether the model is already created (payModelStatus "paidWithModel"). */
    suspend fun needsLogin(): Boolean
    /** Refreshes the interest (entitlement) info, up to [retries] tries, until [action] returns true. */
    suspend fun runWithRetry(retries: Int, action: suspend () -> Boolean)
    /**
     * This call is not suspending, so an implementation must start its own coroutine to run the
     * action.
     */
    fun runAction(action: suspend () -> Unit)
    suspend fun logout()
    /** The server answered 401: forget the session (cookies, stored user). */
    fun clearSession()
    fun getSessionState(): Int
}

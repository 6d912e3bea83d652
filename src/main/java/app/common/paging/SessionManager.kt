package app.common.paging

interface SessionManager {
    /** Whether the user has agreed to the privacy terms (gates push and crash-report init). */
    suspend fun hasUserAgreed(): Boolean
    /** Whether the user has the right to generate (paid); polled after a payment. */
    suspend fun hasGenerateRight(): Boolean
    /** Refreshes the user profile from the server; false when that fails. */
    suspend fun refreshUserProfile(): Boolean
    /** Whether a user is logged in. */
    suspend fun isLoggedIn(): Boolean
    /** After a third-party login (enabled = newly registered): loads and saves the user, broadcasts "login". */
    suspend fun onThirdPartyLogin(isNewRegister: Boolean): Boolean
    /** Nickname. */
    suspend fun getNickname(): String?
    /** Avatar URL. */
    suspend fun getAvatar(): String?
    /** Coin count. */
    suspend fun getCoinCount(): Int
    /** User id. */
    suspend fun getUserId(): Int
    suspend fun getTaskState(): TaskStatus
    /** Whether the model is already created (payModelStatus "paidWithModel"). */
    suspend fun isModelCreated(): Boolean
    /** Refreshes the interest (entitlement) info, up to [retries] tries, until [until] returns true. */
    suspend fun refreshInterest(retries: Int, until: suspend () -> Boolean)
    /**
     * This call is not suspending, so an implementation must start its own coroutine to run the
     * action.
     */
    fun addLogoutAction(action: suspend () -> Unit)
    suspend fun logout()
    /** The server answered 401: forget the session (cookies, stored user). */
    fun clearSession()
    fun getSessionState(): Int
}

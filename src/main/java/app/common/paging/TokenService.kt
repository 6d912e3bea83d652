/*
 * Contract for fetching a token by names or exchanging a code and state for one.
 */
package app.common.paging

interface TokenService {
    suspend fun fetchToken(names: List<String>): String?

    suspend fun exchangeToken(
        code: String,
        state: String,
    ): String?
}

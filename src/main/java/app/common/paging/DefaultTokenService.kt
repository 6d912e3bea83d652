/*
 * Fallback TokenService whose token fetch and code exchange both return null.
 */
package app.common.paging

class DefaultTokenService : TokenService {
    override suspend fun fetchToken(names: List<String>): String? = null

    override suspend fun exchangeToken(code: String, state: String): String? = null
}

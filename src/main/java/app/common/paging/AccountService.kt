package app.common.paging

import app.config.proto.ConfigProto

/**
 * The default implementation answers false, null or zero to every query.
 */
interface AccountService {
    suspend fun isAccountBound(): Boolean
    suspend fun getUserInfo(): ConfigProto.Config?
    suspend fun getNickname(): String?
    suspend fun getLoginCount(): Int
    suspend fun getFailCount(): Int
    suspend fun getRetryLimit(): Int
}

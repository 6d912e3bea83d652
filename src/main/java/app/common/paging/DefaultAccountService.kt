package app.common.paging

import app.config.proto.ConfigProto

/**
 * This placeholder reports an unbound account, null user info and nickname, and zero counts.
 */
class DefaultAccountService : AccountService {
    override suspend fun isAccountBound(): Boolean = false

    override suspend fun getUserInfo(): ConfigProto.Config? = null

    override suspend fun getNickname(): String? = null

    override suspend fun getLoginCount(): Int = 0

    override suspend fun getFailCount(): Int = 0

    override suspend fun getRetryLimit(): Int = 0
}

/*
 * Fallback AccountService that returns false, null or zero from every call; getCoinCount is not
 * overridden and keeps the interface default of zero.
 */
package app.common.paging

import app.config.proto.ConfigProto

class DefaultAccountService : AccountService {
    override suspend fun isNewerThanPublished(): Boolean = false

    override suspend fun getAppConfig(): ConfigProto.Config? = null

    override suspend fun getCoinRedeemTabName(): String? = null

    override suspend fun getMaxEmojiCoinsPerDay(): Int = 0

    override suspend fun getInviteCoinCount(): Int = 0

    override suspend fun getRegisterUserCount(): Int = 0
}

package app.common.paging

import app.config.proto.ConfigProto

/**
 * The default implementation answers false, null or zero to every query.
 */
interface AccountService {
    /** Whether this build is newer than the latest published version (review mode). */
    suspend fun isNewerThanPublished(): Boolean
    /** The app config, after a version fetch. */
    suspend fun getAppConfig(): ConfigProto.Config?
    /** Name of the coin-redeem tab. */
    suspend fun getCoinRedeemTabName(): String?
    /** Most emoji coins a day. */
    suspend fun getMaxEmojiCoinsPerDay(): Int
    /** Coins per invited user. */
    suspend fun getInviteCoinCount(): Int
    /** Number of registered users. */
    suspend fun getRegisterUserCount(): Int
    /** Coins earned per created emoji. */
    suspend fun getCoinCount(): Int = 0
}

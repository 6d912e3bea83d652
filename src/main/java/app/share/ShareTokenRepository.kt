/*
 * Implements TokenService over a lazily built ShareRepo, turning TutorApiException from either
 * call into a null result.
 */
package app.share

import app.common.paging.TokenService
import com.beltavia.share.ShareRepo
import com.elmedor.common.network.model.TutorApiException

class ShareTokenRepository : TokenService {

    /**
     * Built on first use, so constructing this repository creates no ShareRepo.
     */
    private val repo by lazy { ShareRepo() }

    override suspend fun fetchToken(
        urlList: List<String>,
    ): String? {
        return try {
            repo.createShareRecord(urlList)
        } catch (e: TutorApiException) {
            null
        }
    }

    override suspend fun exchangeToken(
        token: String,
        client: String,
    ): String? {
        return try {
            // Only the token field of the fetched share info is returned.
            repo.fetchShareInfo(token, client).token
        } catch (e: TutorApiException) {
            null
        }
    }

}

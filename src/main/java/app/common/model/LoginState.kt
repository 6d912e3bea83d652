/*
 * Models a login's two outcomes as LoginState implementations: a profile holding a token, nickname
 * and avatar, or a failure holding an error message and whether the user canceled.
 */
package app.common.model

import com.beltavia.business.common.model.ThirdPartyLoginType

interface LoginState {
    class LoginProfile(
        val token: String? = null,
        val loginType: String = ThirdPartyLoginType.UNKNOWN.sourceValue,
        val nickname: String? = "",
        val avatar: String? = "",
        ) : LoginState

    class LoginFailure(
        val loginType: String = ThirdPartyLoginType.UNKNOWN.sourceValue,
        val errorMsg: String? = "",
        val isUserCanceled: Boolean = false,
    ) : LoginState

    companion object{
        const val STATE_NONE = 0
    }

}

/*
 * Lists third-party login types, each with a source string and a router path, where UNKNOWN has an
 * empty path.
 */
package com.beltavia.business.common.model

enum class ThirdPartyLoginType(val sourceValue: String, val routerPath: String) {
    UNKNOWN("unknown", ""),
    WECHAT("wechatOpen", "login/china/wechat"),
    GOOGLE("google", "login/oversea/google"),
    FACEBOOK("facebook", "login/oversea/facebook");

    companion object
}

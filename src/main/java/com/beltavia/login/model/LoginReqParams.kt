/*
 * Request body for a third-party login: its source type and credential, plus an optional nickname
 * and avatar URL.
 */
package com.beltavia.login.model

import com.beltavia.common.model.IData

data class LoginReqParams(
        // 第三方登录类型
        val thirdSource: String,
        // 第三方登录凭证
        val token: String,
        // 昵称
        val nickName: String?,
        // 头像地址
        val avatarUrl: String?
) : IData

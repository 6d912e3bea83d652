/*
 * Login user response whose new-registration flag is stored in a transient JVM field.
 */
package com.beltavia.login.model

import com.beltavia.common.model.IData

data class LoginRespUser(
        // 是否是新注册用户
        @Transient
        var isNewRegister: Boolean
) : IData

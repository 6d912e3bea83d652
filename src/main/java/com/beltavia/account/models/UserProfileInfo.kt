/*
 * Immutable user profile record implementing IData; every field has a default, so omitted
 * constructor arguments become zero or empty strings.
 */
package com.beltavia.account.models

import com.beltavia.common.model.IData

data class UserProfileInfo(
    val userId: Int = 0,
    val nickname: String? = "",
    val avatar: String? = "",
    val invitationCode: String? = "",
    val registerTime: Long = 0
) : IData

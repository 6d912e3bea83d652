/*
 * Data payload of coin reward amounts and the redeem tab name; counts default to zero.
 */
package com.beltavia.account.models

import com.beltavia.common.model.IData

data class CoinConfig(
    val inviteNewCoinCount: Int = 0,
    val createEmojiCoinCount: Int = 0,
    val createEmojiMaxCoinCountPerDay: Int = 0,
    val coinRedeemTabName: String? = null
) : IData

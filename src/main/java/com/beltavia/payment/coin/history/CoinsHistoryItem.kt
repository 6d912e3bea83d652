/*
 * One history entry: id, symbol, message, score and timestamp, each with a default value.
 */
package com.beltavia.payment.coin.history

import com.beltavia.common.model.IData

data class CoinsHistoryItem(
    val coinSymbol: String? = "",
    val id: Int = 0,
    val rewardMsg: String? = "",
    val score: Int = 0,
    val timestamp: Long = 0
) : IData

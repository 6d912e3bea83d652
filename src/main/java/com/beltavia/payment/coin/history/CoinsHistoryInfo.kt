/*
 * Pairs an integer balance with an optional cursor-bounded page of history entries.
 */
package com.beltavia.payment.coin.history

import com.beltavia.common.model.IData

data class CoinsHistoryInfo(
    val balance: Int = 0,
    val cursorRange: CoinsHistoryList? = null
) : IData

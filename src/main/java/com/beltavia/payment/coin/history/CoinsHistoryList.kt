/*
 * A page of items between start and end cursors; the list itself may be null.
 */
package com.beltavia.payment.coin.history

import com.beltavia.common.model.IData

data class CoinsHistoryList(
    val startCursor: String? = "",
    val endCursor: String? = "",
    val list: List<CoinsHistoryItem>? = null
) : IData

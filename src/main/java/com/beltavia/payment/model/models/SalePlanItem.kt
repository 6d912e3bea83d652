/*
 * Holds one sale plan entry, and every field has a default. The balance payment reads only type
 * and productId, and a productId of 0 counts as no product.
 */
package com.beltavia.payment.model.models

import com.beltavia.common.model.IData

data class SalePlanItem(
    val productId: Int = 0,
    val type: String? = null,
    val amount: String? = null,
    val message: String? = null,
    val originAmount: Float = 0f,
    val coinCount: Int = 0,
    val currencySymbol: String? = null,
    val withoutDayLimit: Boolean = true
) : IData

/*
 * Order creation failure data listing conflicting order ids, which may be null.
 */
package com.beltavia.payment.base.models

import com.beltavia.common.model.IData

data class OrderCreateFailedData(val conflictOrderIds: List<Int>? = null) : IData

/*
 * Order creation request with product id, quantity and keyfrom, all defaulted.
 */
package com.beltavia.payment.base.models

import com.beltavia.common.model.IData

data class CreateOrderParams(
  val productId: Int = 0,
  val quantity: Int = 0,
  val keyfrom: String? = ""
): IData

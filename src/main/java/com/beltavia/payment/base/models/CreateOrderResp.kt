/*
 * Order creation response carrying an orderId, which defaults to 0.
 */
package com.beltavia.payment.base.models

import com.beltavia.common.model.IData

data class CreateOrderResp(
  val orderId: Int = 0
): IData

/*
 * Fee response listing third-party pay type names, which may be null.
 */
package com.beltavia.payment.base.models

import com.beltavia.common.model.IData

data class FeeResp(
  val thirdPartyPayTypes: List<String>? = null
): IData

/*
 * Holds the payment status string returned by the validate endpoint.
 */
package com.beltavia.payment.china.wechat.model

import com.beltavia.common.model.IData

data class ValidateResp(val status: String): IData

/*
 * Wraps the recommended plan list, which stays null when no list is given.
 */
package com.beltavia.payment.model.models

import com.beltavia.common.model.IData

data class SalePlanRecommendInfo(
    val planList: List<SalePlanItem>? = null
) : IData

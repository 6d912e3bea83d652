/*
 * Data payload holding the registered user count, zero when absent.
 */
package com.beltavia.account.models

import com.beltavia.common.model.IData

data class AppStatInfo(val registerUserCount: Int = 0) : IData

/*
 * User entitlement data whose derived properties turn payModelStatus and canCreateTask into a task
 * status.
 */
package com.beltavia.account.models

import com.beltavia.business.common.datastore.proto.Account
import com.beltavia.common.model.IData

/**
 * 用户权益信息
 */
data class UserInterestInfo(
    val canCreateTask: Boolean,
    val dayLimitCount: Int,
    val todayUsedTimes: Int,
    val latestValidUserPlanId: Int,
    val payModelStatus:String? = "",
    val coinCount: Int
) : IData {
    val taskStatus:  Account.UserInfo.TaskStatus
        get() {
            // Generate right is checked first, so payModelStatus "notPaid" gives
            // CannotCreateForever even when canCreateTask is true.
            return if (!hasGenerateRight) {
                Account.UserInfo.TaskStatus.CannotCreateForever
            } else if (canCreateTask) {
                Account.UserInfo.TaskStatus.CanCreate
            } else {
                Account.UserInfo.TaskStatus.CannotCreateToday
            }
        }

    val hasGenerateRight: Boolean
        get() {
            // Null, blank and "notPaid" deny the right; any other value grants it.
            return payModelStatus.isNullOrBlank().not() && payModelStatus != "notPaid"
        }

    val isModelCreated: Boolean
        get() {
            return payModelStatus == "paidWithModel"
        }
}

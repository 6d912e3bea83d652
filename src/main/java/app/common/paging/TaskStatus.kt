/*
 * Closed set of task statuses: idle, limited by a daily count, or holding a quota.
 */
package app.common.paging

sealed interface TaskStatus {
    object IdleStatus : TaskStatus
    class LimitedStatus(limitCount: Int, todayCreatedTimes: Int) : TaskStatus
    class QuotaStatus(val limitCount: Int) : TaskStatus
}

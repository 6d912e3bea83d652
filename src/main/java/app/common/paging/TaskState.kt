package app.common.paging

/**
 * @param taskStatus Current task status.
 */
open class TaskState(
    val taskStatus: TaskStatus = TaskStatus.IdleStatus,
    val limitCount: Int = 0,
    val todayCreatedTimes: Int = 0,
)

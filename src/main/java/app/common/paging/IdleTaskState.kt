/*
 * Single shared TaskState holding only defaults: the idle status and zero counts.
 */
package app.common.paging

object IdleTaskState : TaskState()

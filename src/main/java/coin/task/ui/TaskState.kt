/*
 * Task progress, as one of two singleton states: finished or generating.
 */
package coin.task.ui

sealed interface TaskState {
    object FinishedState : TaskState
    object GeneratingState : TaskState
}

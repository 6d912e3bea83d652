/*
 * Countdown display state: either zero, or a count of remaining minutes.
 */
package coin.task.ui

sealed interface CountdownState {
    object ZeroState : CountdownState
    class RemainingTime(val remainMins: Int) : CountdownState
}

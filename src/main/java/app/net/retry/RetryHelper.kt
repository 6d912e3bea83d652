/*
 * Runs a suspending task with retries, waiting between failed tries by the fixed table of seconds.
 * Both helpers end with one last call whose result is ignored.
 */
package app.net.retry

import kotlinx.coroutines.delay
import com.elmedor.common.network.model.TutorApiException

/**
 * 退避间隔（秒）
 */
@JvmField
val backoffSeconds = intArrayOf(1, 2, 3, 5, 8, 13, 21)

/**
 * 最多尝试 maxRetries 次，每次失败后按退避间隔等待，最后再执行一次
 */
suspend fun doWithBackoff(
    maxRetries: Int,
    doWork: suspend () -> Boolean
) {
    // Tries are capped at 7. For example, maxRetries 3 waits 1, 2 and 3 s and then makes a 4th
    // call. Exceptions other than TutorApiException escape.
    val attempts = maxRetries.coerceAtMost(backoffSeconds.size)
    var attempt = 0
    while (attempt < attempts) {
        try {
            val success = doWork()
            if (success) return
        } catch (e: TutorApiException) {
            // 请求失败，等待后重试
        }
        delay(backoffSeconds[attempt] * 1000L)
        attempt++
    }
    doWork()
}

/**
 * 先等待首个退避间隔，然后带退避重试，最后再执行一次
 */
suspend fun doOnceThenWithBackoff(
    maxRetries: Int,
    doWork: suspend () -> Boolean
) {
    val attempts = maxRetries.coerceAtMost(backoffSeconds.size)
    // Waits 1 s first, then tries attempts-1 times, taking the waits from the second interval on.
    delay(backoffSeconds[0] * 1000L)
    var attempt = 0
    while (attempt < attempts - 1) {
        try {
            val success = doWork()
            if (success) return
        } catch (e: TutorApiException) {
            // 请求失败，等待后重试
        }
        delay(backoffSeconds[attempt + 1] * 1000L)
        attempt++
    }
    doWork()
}

package testing

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.job
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Runs the (paused) main looper, 50 ms of its clock a round as the app's main thread would, until [done] holds or
 * [timeoutMs] of real time pass (network answers arrive on other threads; a loaded machine is slow); returns whether it holds.
 */
fun pumpUntil(timeoutMs: Long = 60_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        if (done()) return true // once a round: a check may take what it finds (a started activity, say)
        if (System.currentTimeMillis() > end) return false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** Runs the main looper until [check] gives a value, and returns it; fails after [timeoutMs]. */
fun <T> waitFor(timeoutMs: Long = 60_000, check: () -> T?): T {
    var value: T? = null
    if (!pumpUntil(timeoutMs) { check().also { value = it } != null }) fail("timed out")
    return value!!
}

/** Runs a suspend block on the main dispatcher while the main looper is run; returns its result. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> pumping(timeoutMs: Long = 60_000, block: suspend () -> T): T {
    val job = GlobalScope.async(Dispatchers.Main) { block() }
    pumpUntil(timeoutMs) { job.isCompleted }
    return job.getCompleted()
}

/** Whether the work that [owner] launched on its lifecycleScope has ended, but for [running] long-lived collectors. */
fun settled(owner: LifecycleOwner, running: Int = 0) = owner.lifecycleScope.coroutineContext.job.children.count { it.isActive } <= running

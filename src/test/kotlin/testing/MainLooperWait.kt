package testing

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [check] gives a value, and returns it; fails after [timeoutMs]. */
fun <T> waitFor(timeoutMs: Long = 15_000, check: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        check()?.let { return it }
        Thread.sleep(20)
    }
    fail("timed out")
    throw AssertionError()
}

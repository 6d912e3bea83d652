/*
 * Checks that a domain set chosen at runtime is used again when the domain config starts anew,
 * unless the package mode is ONLINE. setUp sets the context holder and the CHINA area, and
 * registers a local receiver that counts "domain_set_readied" broadcasts. start() runs the
 * initializer as the app does, waits until the count rises, and returns DomainViewModel.instance.
 * Each test switches to TEST in one start and inspects the domain set and web base URL after a
 * second start.
 */
package app.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.context.AppContextHolder
import com.beltavia.environment.Area
import com.beltavia.environment.DomainSet
import com.beltavia.environment.DomainSetInitializer
import com.beltavia.environment.PackageMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.pumpUntil

@RunWith(RobolectricTestRunner::class)
class DomainConfigTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Counts broadcasts across every start in a test. start() compares against a snapshot, so
     * earlier broadcasts never satisfy the wait.
     */
    private var readied = 0

    @Before
    fun setUp() {
        AppContextHolder.instance = app
        AppConfig.area = Area.CHINA
        // A receiver is registered in each setUp. Only increases of the count matter, so how many
        // receivers are registered does not change the result.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { readied++ }
        }, IntentFilter("domain_set_readied"))
    }

    /** Starts the domain config as the app's initializer does and waits for "domain_set_readied". */
    private fun start(): DomainViewModel {
        val before = readied
        DomainSetInitializer().create(app)
        assertTrue(pumpUntil { readied > before })
        return DomainViewModel.instance
    }

    @Test
    fun switchedDomainSetIsUsedAgainAfterARestart() {
        AppConfig.packageMode = PackageMode.INHOUSE
        val first = start()
        var applied = false
        // The callback only sets a flag, and the wait below makes sure the switch has been applied
        // before the second start.
        first.setDomainSetAndApplyIgnoringNonGranted(DomainSet.TEST) { applied = true }
        assertTrue(pumpUntil { applied })

        // The second start has to pick up TEST from what the first one saved.
        val restarted = start()
        assertEquals(DomainSet.TEST, restarted.domainSet)
        assertEquals("https://www.app-test.example", DomainViewModel.webBaseUrl)
    }

    @Test
    fun onlineBuildIgnoresASavedTestDomainSet() {
        AppConfig.packageMode = PackageMode.INHOUSE
        val first = start()
        var applied = false
        first.setDomainSetAndApplyIgnoringNonGranted(DomainSet.TEST) { applied = true }
        assertTrue(pumpUntil { applied })

        // The mode changes after TEST was saved, so the ONLINE start has to ignore the saved
        // choice and fall back to DomainSet.ONLINE.
        AppConfig.packageMode = PackageMode.ONLINE
        assertEquals(DomainSet.ONLINE, start().domainSet)
        assertEquals("https://www.app-cn.example", DomainViewModel.webBaseUrl)
    }
}

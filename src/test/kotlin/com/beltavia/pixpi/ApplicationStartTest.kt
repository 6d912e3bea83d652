package com.beltavia.pixpi

import androidx.lifecycle.viewModelScope
import androidx.startup.AppInitializer
import app.broadcast.LocalBroadcastHelper
import app.init.AppViewModel
import app.init.subscribeEventsLambda
import app.push.china.viewmodel.ChinaPushViewModel
import com.beltavia.push.china.ChinaPushInitializer
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowProcess
import stubs.backend.BackendStandIn
import stubs.backend.PlatformRoutes
import testing.waitFor

/**
 * What the China Application starts (its AppViewModel, as IHTChinaApplication.onCreate does, after the
 * initializers as on a device): the common log once the domain set is ready, crash report and push
 * once the user agrees.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    @Test
    fun launchIsLoggedOnceTheDomainSetIsReadyAndPushStartsOnAgreement() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is IHTApplication)
        // Bugly reads /proc/<pid>/cmdline: this process's, not Robolectric's pid 0
        ShadowProcess.setPid(ProcessHandle.current().pid().toInt())
        // what the InitializationProvider does first (ChinaPushInitializer pulls in the account and domain set ones)
        AppInitializer.getInstance(app).initializeComponent(ChinaPushInitializer::class.java)
        val viewModel = AppViewModel(app)
        viewModel.viewModelScope.launch { viewModel.subscribeEventsLambda() }

        // domain_set_readied -> the common log starts and the launch event reaches the collector
        val (header, _) = waitFor { PlatformRoutes.logs.find { it.second.comment == "/event/launch" } }
        assertEquals(2, header?.device)
        assertNull(ChinaPushViewModel.instance.userAlias)

        // user_agreed -> crash report and push registration
        LocalBroadcastHelper.dispatch("user_agreed", app)
        waitFor { ChinaPushViewModel.instance.userAlias }
    }
}

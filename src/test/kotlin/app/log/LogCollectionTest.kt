package app.log

import app.analytics.track.LogExtras
import app.log.dao.QueryLogsCoroutine
import com.elmedor.android.common.log.model.CommonLogHeader
import common.log.CommonLogger
import common.log.LogConfig
import common.log.dispatch.LogDispatcher
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.PlatformRoutes
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class LogCollectionTest {

    @Test
    fun logIsUploadedAndAFailedUploadIsStoredThenSent() {
        val backend = BackendStandIn.start()
        // the app's own start sets the common log up first (its launch log reaches the stand-in)
        waitFor { PlatformRoutes.logs.find { it.second.comment == "/event/launch" } }
        CommonLogger.appContext = RuntimeEnvironment.getApplication()
        LogConfig.commonLogHeader = CommonLogHeader(userId = 7, deviceId = "device-7", appVersion = "1.2.0")
        LogConfig.priority0PeriodMs = 100
        LogConfig.priority2PeriodMs = 200
        LogConfig.uploadPeriodMs = 300
        val closedPort = ServerSocket(0).use { it.localPort }
        LogConfig.serviceUrl = "http://127.0.0.1:$closedPort/iht-clog/android/log"
        LogDispatcher.start()

        // collector unreachable: the log lands in common_log_table
        LogExtras().put("step", "offline").report("/event/test/offline")
        // (the app's own start-up "/event/launch" log may be stored beside it)
        waitFor { storedLogs().find { it.url == "/event/test/offline" } }

        // collector back: the stored log is sent and deleted, and new logs go straight through
        LogConfig.serviceUrl = "$backend/iht-clog/android/log"
        waitFor { PlatformRoutes.logs.find { it.second.comment == "/event/test/offline" } }
        waitFor { storedLogs().isEmpty().takeIf { it } }
        LogExtras().put("step", "online").report("/event/test/online")
        val (header, entry) = waitFor { PlatformRoutes.logs.find { it.second.comment == "/event/test/online" } }
        assertEquals(7, header?.userId)
        assertEquals("device-7", header?.deviceId)
        assertEquals("online", entry.messageList.single { it.key == "step" }.value)
        assertEquals("frog", entry.messageList.single { it.key == "_category" }.value)
    }

    private fun storedLogs() = runBlocking(Dispatchers.IO) { QueryLogsCoroutine(100)() }
}

package app.upgrade

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import app.ui.dialog.impl.ConfirmDialog
import app.upgrade2.AppMarketHelper
import com.beltavia.business.common.datastore.proto.Account
import com.beltavia.home.HomeActivity
import com.beltavia.pixpi.StartCommand
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import testing.waitFor

/**
 * The home page checks the version each time it starts, through the app's own config service
 * (/apps/current on the backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun restore() {
        UpgradeInterceptorRegistry.interceptor = null
    }

    @Test
    fun newerVersionShowsTheDialogAtHomeThenDownloadsAndInstallsTheApk() {
        val backend = BackendStandIn.start()
        val apk = ByteArray(10_000) { it.toByte() }
        BackendStandIn.state.release.apply {
            latestPublishedVersion = "9.0.0"
            downloadUrl = "$backend/download/pixpi-9.0.0.apk"
            changeLog = "Faster uploads"
            files["pixpi-9.0.0.apk"] = apk
        }
        // what IHTChinaApplication installs: an app store first (none is installed here)
        UpgradeInterceptorRegistry.interceptor = AppMarketHelper()
        val installer = ComponentName("installer", "installer.Install")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addDataScheme("content")
            addDataType("application/vnd.android.package-archive")
        })
        // a returning user, so that the launcher leads to the home page
        File(app.filesDir, "datastore/userInfo").apply { parentFile!!.mkdirs() }.outputStream().use {
            Account.UserInfo.newBuilder().setUserId(7).setIsModelCreated(true).build().writeTo(it)
        }

        val activity = StartCommand().startApp() as HomeActivity
        shadowOf(activity).clearNextStartedActivities() // the splash's start of the home page
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? ConfirmDialog }
        assertTrue(dialog.isShowing)
        assertEquals("New version available", dialog.dialogInfo?.title.toString())
        assertEquals("What's new:\nFaster uploads", dialog.dialogInfo?.desc.toString())
        dialog.binding.positiveBtn.performClick()

        // downloaded, then the unknown-sources permission is asked first
        val permission = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.intent.action)
        val file = File(app.externalCacheDir, "pixpi-9.0.0.apk")
        assertTrue(file.readBytes().contentEquals(apk))

        shadowOf(activity).clearNextStartedActivities()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(activity).receiveResult(permission.intent, Activity.RESULT_OK, null)
        idle()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("content://art.pixpi.emojiu.provider/apk/pixpi-9.0.0.apk", install.data.toString())
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}

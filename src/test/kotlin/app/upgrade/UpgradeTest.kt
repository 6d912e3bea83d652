/*
 * Drives the home page's version check end to end under Robolectric. publishVersion9 places
 * version 9.0.0 and its APK bytes on the backend, and startAtHome saves a returning user and
 * launches through StartCommand until HomeActivity. The tests then act on the ConfirmDialog that
 * the check shows. Accepting downloads the APK into the external cache dir, then asks for the
 * unknown-sources permission, then starts a VIEW intent on a content URI for the file. Ignoring
 * stores the version so the next home page logs NOT_NEED. restore() resets the interceptor, the
 * Timber trees and the cached cache dir after each test.
 */
package app.upgrade

import app.context.CacheDirUtils
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import androidx.datastore.preferences.core.stringPreferencesKey
import app.state.AppStateStore
import app.ui.dialog.impl.ConfirmDialog
import app.upgrade2.AppMarketHelper
import com.beltavia.business.common.datastore.proto.Account
import com.beltavia.home.HomeActivity
import com.beltavia.pixpi.StartCommand
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import testing.pumpUntil
import testing.waitFor
import timber.log.Timber

/**
 * The home page checks the version each time it starts, through the app's own config service
 * (/apps/current on the backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun restore() {
        // Only the first test sets an interceptor; clearing it means later tests run with none.
        UpgradeInterceptorRegistry.interceptor = null
        Timber.uprootAll()
        // the app keeps its cache dir for the process; the next test's app has another one
        CacheDirUtils::class.java.getDeclaredField("cachedDir").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun newerVersionShowsTheDialogAtHomeThenDownloadsAndInstallsTheApk() {
        val apk = publishVersion9()
        BackendStandIn.state.release.changeLog = "Faster uploads"
        // what IHTChinaApplication installs: an app store first (none is installed here)
        UpgradeInterceptorRegistry.interceptor = AppMarketHelper()
        // Registers an activity that accepts ACTION_VIEW on content: URIs with the APK MIME type,
        // so the install intent has something to resolve to.
        val installer = ComponentName("installer", "installer.Install")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addDataScheme("content")
            addDataType("application/vnd.android.package-archive")
        })
        val activity = startAtHome()
        shadowOf(activity).clearNextStartedActivities() // the splash's start of the home page
        // The safe cast yields null until the latest dialog is a ConfirmDialog, so waitFor waits
        // for the upgrade dialog itself.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? ConfirmDialog }
        assertTrue(dialog.isShowing)
        assertEquals("New version available", dialog.dialogInfo?.title.toString())
        // The description is the backend's changeLog after a "What's new:" line.
        assertEquals("What's new:\nFaster uploads", dialog.dialogInfo?.desc.toString())
        // The positive button starts the download.
        dialog.binding.positiveBtn.performClick()

        // downloaded, then the unknown-sources permission is asked first
        val permission = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.intent.action)
        // The file name is built from the version, pixpi-9.0.0.apk, inside the external cache dir.
        val file = File(app.externalCacheDir, "pixpi-9.0.0.apk")
        // The whole published array (10,000 bytes) must match byte for byte.
        assertTrue(file.readBytes().contentEquals(apk))

        // Cleared so that the next started activity read below is the install intent, not a
        // leftover.
        shadowOf(activity).clearNextStartedActivities()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // Permission is granted first and RESULT_OK is then delivered for the settings request,
        // which lets the flow go on to install.
        shadowOf(activity).receiveResult(permission.intent, Activity.RESULT_OK, null)
        val install = waitFor { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The APK is handed over through a content URI under the app's provider authority and the
        // apk path, not as a file path.
        assertEquals("content://art.pixpi.emojiu.provider/apk/pixpi-9.0.0.apk", install.data.toString())
    }

    @Test
    fun aDownloadLeftHalfDoneEndsAsTheWholeApk() {
        val apk = publishVersion9()
        // what an earlier try left behind; the server answers with the whole file
        File(app.externalCacheDir, "pixpi-9.0.0.apk.temp").writeBytes(apk.copyOf(4_000))
        val activity = startAtHome()
        shadowOf(activity).clearNextStartedActivities()
        waitFor { ShadowDialog.getLatestDialog() as? ConfirmDialog }.binding.positiveBtn.performClick()
        // The permission request comes only after the download has finished, so once it appears
        // the final file can be read.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, waitFor { shadowOf(activity).nextStartedActivityForResult }.intent.action)
        assertTrue(File(app.externalCacheDir, "pixpi-9.0.0.apk").readBytes().contentEquals(apk))
    }

    @Test
    fun anIgnoredRecommendationIsNotShownAgainForThatVersion() {
        BackendStandIn.start()
        // Only a version is published, with no download URL or file, because this test never
        // accepts the dialog.
        BackendStandIn.state.release.latestPublishedVersion = "8.0.0"
        val checks = mutableListOf<String>()
        // Records the part before the first comma of every log message that starts with
        // checkVersion, which gives one entry per check.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("checkVersion")) checks += message.substringBefore(',')
            }
        })
        val home = startAtHome()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? ConfirmDialog }
        // The negative button ignores this version.
        dialog.binding.negativeBtn.performClick()
        val ignored = stringPreferencesKey("last_ignore_version")
        // pumpUntil keeps running until the preference read through runBlocking equals the ignored
        // version, and returns whether that happened.
        assertTrue(pumpUntil { runBlocking { AppStateStore.readPreference(ignored) } == "8.0.0" })

        // the next home page checks again and finds nothing to show
        Robolectric.buildActivity(HomeActivity::class.java, home.intent).setup()
        assertTrue(pumpUntil { checks.size == 2 })
        assertEquals(listOf("checkVersion RECOMMEND", "checkVersion NOT_NEED"), checks)
        // The same dialog object is still the latest, so the second check opened none.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    /** Version 9.0.0 on the stand-in, its APK (returned) downloadable there. */
    private fun publishVersion9(): ByteArray {
        val backend = BackendStandIn.start()
        // Each index is truncated to a byte, so the 10,000 bytes repeat a 0 to 255 pattern; any
        // misplaced or missing byte breaks contentEquals.
        val apk = ByteArray(10_000) { it.toByte() }
        BackendStandIn.state.release.apply {
            latestPublishedVersion = "9.0.0"
            // The download URL points back at the same backend, which serves the bytes stored
            // under files with this name.
            downloadUrl = "$backend/download/pixpi-9.0.0.apk"
            files["pixpi-9.0.0.apk"] = apk
        }
        return apk
    }

    /** A returning user (logged in, model made) starts the app from the launcher and reaches the home page. */
    private fun startAtHome(): HomeActivity {
        // A user with id 7 whose model is created, so the start goes past login and model creation
        // to the home page.
        testing.saveUser(
            Account.UserInfo.newBuilder().setUserId(7).setIsModelCreated(true).build())
        // startApp's result is cast, so the test fails here if the start ends on another activity.
        return StartCommand().startApp() as HomeActivity
    }
}

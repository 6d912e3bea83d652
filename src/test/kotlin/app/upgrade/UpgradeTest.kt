package app.upgrade

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import app.config.proto.ConfigProto
import app.context.AppContextHolder
import app.ui.dialog.impl.ConfirmDialog
import app.upgrade2.AppMarketHelper
import com.beltavia.fragment.BaseFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import testing.waitFor

/** Holds the upgrade helper as the home page does: launcher registered in onCreate, check on start. */
class UpgradeHostFragment : BaseFragment() {
    internal val upgradeHelper = UpgradeHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        upgradeHelper.installLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), InstallRequestCallback(upgradeHelper)
        )
    }

    override fun onStart() {
        super.onStart()
        upgradeHelper.startObservers()
    }

    override fun isActive() = false
}

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val accountBefore = ServiceLocator.resolve(AccountService::class.java)

    @After
    fun restore() {
        ServiceLocator.register(AccountService::class.java, accountBefore)
        UpgradeInterceptorRegistry.interceptor = null
    }

    @Test
    fun newerVersionShowsTheDialogThenDownloadsAndInstallsTheApk() {
        val backend = BackendStandIn.start()
        AppContextHolder.instance = app
        val apk = ByteArray(10_000) { it.toByte() }
        BackendStandIn.state.release.files["pixpi-9.0.0.apk"] = apk
        // the slots AppConfigViewModel.fetchVersionConfig fills from /apps/current
        val config = ConfigProto.Config.newBuilder().setRegisterUserCount("9.0.0").setMarketUrl("1.0.0")
            .setCoinRedeemTabName("$backend/download/pixpi-9.0.0.apk").setInviteNewPaidCoinCount("Faster uploads").build()
        ServiceLocator.register(AccountService::class.java, Release(config))
        UpgradeInterceptorRegistry.interceptor = AppMarketHelper()
        val installer = ComponentName("installer", "installer.Install")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addDataScheme("content")
            addDataType("application/vnd.android.package-archive")
        })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UpgradeHostFragment()).commitNow()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? ConfirmDialog }
        assertTrue(dialog.isShowing)
        assertEquals("New version available", dialog.dialogInfo?.title.toString())
        assertEquals("What's new:\nFaster uploads", dialog.dialogInfo?.desc.toString())
        dialog.binding.positiveBtn.performClick()

        // downloaded, then the unknown-sources permission is asked first
        val permission = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.intent.action)
        val file = java.io.File(app.externalCacheDir, "pixpi-9.0.0.apk")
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

    private class Release(private val config: ConfigProto.Config) : AccountService {
        override suspend fun getUserInfo() = config
        override suspend fun isAccountBound() = false
        override suspend fun getNickname(): String? = null
        override suspend fun getLoginCount() = 0
        override suspend fun getFailCount() = 0
        override suspend fun getRetryLimit() = 0
    }
}

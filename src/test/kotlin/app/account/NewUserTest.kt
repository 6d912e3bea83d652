package app.account

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import app.albumimages.IdRes
import app.login.LoginIds
import app.login.agreement.popup.AgreementLinkSpan
import art.pixpi.emojiu.R
import com.beltavia.home.HomeActivity
import com.beltavia.home.home.HomeFragment
import com.beltavia.login.LoginFragment
import com.beltavia.login.china.agreement.AgreementFragment
import com.beltavia.login.china.wechat.WechatLoginFragment
import com.beltavia.pixpi.StartCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ActivityReflector
import org.robolectric.util.reflector.Reflector.reflector
import stubs.backend.BackendStandIn
import stubs.wechat.WechatApp
import testing.pumpUntil
import testing.waitFor

/**
 * A new user's way in, as the user goes it: from the launcher icon through the agreement, the fresh-user
 * page and the login sheet to WeChat and back, on to the home tabs.
 */
@RunWith(RobolectricTestRunner::class)
class NewUserTest {
    private val app = RuntimeEnvironment.getApplication()

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun nextStarted(from: Activity) = waitFor { shadowOf(from).nextStartedActivity }

    private fun fragmentOf(activity: Activity) = (activity as FragmentActivity).supportFragmentManager.fragments.single()

    @Test
    fun aNewUserAgreesLogsInWithWechatAndSeesTheHomeTabsWithTheServerNickname() {
        testing.awaitLaunchStep() // the user logs in long after the app's launch step
        // WeChat is on the phone; its user made a model on another phone, so the server holds the account
        WechatApp.install(app)
        WechatApp.user = "chain-user"
        BackendStandIn.state.login("wechatOpen", "code-of-chain-user").first.apply {
            nickname = "Server Nick"
            payModelStatus = "paidWithModel"
        }

        // no user saved: the home page shows the fresh-user page, which opens the agreement with its two links
        val agreement = StartCommand().startApp()
        assertTrue(fragmentOf(agreement) is AgreementFragment)
        val desc = agreement.findViewById<TextView>(LoginIds.agreementDescView).text as Spanned
        assertEquals(2, desc.getSpans(0, desc.length, AgreementLinkSpan::class.java).size)
        agreement.findViewById<View>(LoginIds.positiveBtn).performClick()
        assertTrue(pumpUntil { agreement.isFinishing })

        // the next start doesn't show it again; Start asks the logged-out user to log in: the login sheet
        val home = StartCommand().startApp()
        assertTrue(home is HomeActivity)
        home.findViewById<View>(IdRes.startBtn).performClick()
        val sheetIntent = nextStarted(home)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home) // under the sheet, as the system does
        val sheet = launch(sheetIntent)
        assertTrue(fragmentOf(sheet) is LoginFragment)
        val wechat = sheet.findViewById<View>(LoginIds.wechatSignInBtn)
        wechat.performClick()
        assertEquals("the phone vibrates", 200L, shadowOf(app.getSystemService(android.os.Vibrator::class.java)).milliseconds)
        assertNull("without the agreement tick the button only shakes", shadowOf(sheet).nextStartedActivity)
        sheet.findViewById<View>(LoginIds.agreementDescView).performClick()
        wechat.performClick()

        // the WeChat login page asks WeChat, which answers through wxapi.WXEntryActivity
        val request = nextStarted(sheet)
        // the latest request for a result (WXEntryActivity's start of the same page comes later)
        val requestCode = shadowOf(sheet).nextStartedActivityForResult.requestCode
        val entry = launch(request)
        assertTrue(fragmentOf(entry) is WechatLoginFragment)
        assertTrue(pumpUntil { WechatApp.answer(app) })
        assertTrue(pumpUntil { entry.isFinishing })
        shadowOf(sheet).callOnActivityResult(requestCode, shadowOf(entry).resultCode, shadowOf(entry).resultIntent)
        assertTrue(pumpUntil { sheet.isFinishing })

        // back on the home page: its tabs, and the me tab shows the nickname the server holds
        reflector(ActivityReflector::class.java, home).performResume(true, "resume")
        val page = fragmentOf(home) as HomeFragment
        assertTrue(pumpUntil { page.binding.tabViews.visibility == View.VISIBLE })
        page.binding.meTabIndicator.performClick()
        assertTrue(pumpUntil {
            page.binding.meTabContainer.findViewById<TextView>(R.id.nicknameView)?.takeIf { it.isShown }?.text == "Server Nick"
        })
    }
}

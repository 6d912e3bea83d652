package app.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.login.LoginStrings
import com.beltavia.login.china.wechat.WechatLoginFragment
import com.beltavia.third.party.china.ThirdPartyEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import app.common.paging.DefaultSessionManager
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.wechat.WechatApp

@RunWith(RobolectricTestRunner::class)
class WechatLoginTest {
    private lateinit var session: UserAccountViewModel

    @Before
    fun setUp() {
        session = AccountTestSupport.start()
        // Reset before each test, since the cancel test changes the answer.
        WechatApp.authAnswer = BaseResp.ErrCode.ERR_OK
    }

    /** The view model lives with this test's application: later tests get the default session again. */
    @After
    fun tearDown() = ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())

    /** Opens iht://login/china/wechat as the router does and lets the WeChat stand-in answer, back in Android's order. */
    private fun wechatLogin(): Intent {
        val intent = Intent(AccountTestSupport.app, ThirdPartyEntryActivity::class.java)
            .putExtra("fragment_name", WechatLoginFragment::class.java.name)
            .putExtra("fragment_arguments", Bundle())
        val controller = Robolectric.buildActivity(ThirdPartyEntryActivity::class.java, intent).setup()
        val activity = controller.get()
        // the request reaches WeChat, or the page closes at once without it
        assertTrue(AccountTestSupport.pumpUntil { activity.isFinishing || shadowOf(AccountTestSupport.app).peekNextStartedActivity()?.component?.packageName == "com.tencent.mm" })
        WechatApp.answer(AccountTestSupport.app, controller)
        assertTrue(AccountTestSupport.pumpUntil { activity.isFinishing })
        // RESULT_OK is expected for every outcome, so failure shows only in the extras.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
    }

    @Test
    fun theAnswerToTheOneRequestLogsIn() {
        WechatApp.install(AccountTestSupport.app)
        val result = wechatLogin()
        // The default is false, so the extra must be present and true.
        assertTrue(result.getBooleanExtra("login_is_result_success", false))
        // The token is the code WeChat gave for its user, for example code-of-chain-user for the
        // user chain-user.
        assertEquals("code-of-${WechatApp.user}", result.getStringExtra("login_token_result"))
    }

    @Test
    fun cancelInWechatLeavesTheUserLoggedOutWithItsMessage() {
        WechatApp.install(AccountTestSupport.app)
        // The user cancels in WeChat instead of approving.
        WechatApp.authAnswer = BaseResp.ErrCode.ERR_USER_CANCEL
        val result = wechatLogin()
        // The default is true, so only an explicit false passes.
        assertFalse(result.getBooleanExtra("login_is_result_success", true))
        // A cancel is marked apart from other failures and carries the cancelled message.
        assertTrue(result.getBooleanExtra("is_user_canceled", false))
        assertEquals(AccountTestSupport.app.getString(LoginStrings.iht_login_wechat_cancelled), result.getStringExtra("login_error_msg"))
        // No login follows a cancelled answer.
        assertFalse(AccountTestSupport.pumping { session.isLoggedIn() })
    }

    @Test
    fun withoutWechatInstalledNoRequestIsSent() {
        // WechatApp.install is not called, so the page closes without sending a request.
        val result = wechatLogin()
        assertFalse(result.getBooleanExtra("login_is_result_success", true))
        // The message names the missing app rather than a cancel.
        assertEquals(AccountTestSupport.app.getString(LoginStrings.iht_login_wechat_not_installed), result.getStringExtra("login_error_msg"))
    }
}

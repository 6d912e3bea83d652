package app.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.albumimages.IdRes
import app.albumimages.ModelHostHolder
import app.common.paging.DefaultSessionManager
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.home.fresh.share.FreshShareDelegate
import app.login.LoginIds
import app.login.ViewFactoryHolder
import app.login.agreement.AgreementViewBinder
import com.beltavia.activity.ReusingActivity
import com.beltavia.environment.DomainSetInitializer
import com.beltavia.home.fresh.FreshUserFragment
import com.beltavia.login.LoginFragment
import com.beltavia.login.LoginInitializer
import com.beltavia.login.china.ChinaLoginInitializer
import com.beltavia.login.china.agreement.AgreementFragment
import com.beltavia.login.china.wechat.WechatLoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The way in for a new user: the fresh-user page (agreement once, Start needs login) and the login sheet. */
@RunWith(RobolectricTestRunner::class)
class FreshUserLoginTest {

    @Before
    fun setUp() {
        AccountTestSupport.start()
        // as IHTChinaApplication sets them, and the login initializers register their routes
        ModelHostHolder.host = FreshShareDelegate()
        ViewFactoryHolder.factory = AgreementViewBinder()
        DomainSetInitializer().create(AccountTestSupport.app)
        LoginInitializer().create(AccountTestSupport.app)
        ChinaLoginInitializer().create(AccountTestSupport.app)
    }

    @After
    fun tearDown() = ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())

    private fun open(fragment: Class<*>): Activity {
        val intent = Intent(AccountTestSupport.app, ReusingActivity::class.java)
            .putExtra("fragment_name", fragment.name)
            .putExtra("fragment_arguments", Bundle())
        return Robolectric.buildActivity(ReusingActivity::class.java, intent).setup().get()
    }

    /** The page the activity started next, by its fragment's name. */
    private fun startedPage(from: Activity, forResult: Boolean = false): String? {
        AccountTestSupport.pumpUntil(2_000) {
            (if (forResult) shadowOf(from).peekNextStartedActivityForResult()?.intent else shadowOf(from).peekNextStartedActivity()) != null
        }
        val intent = if (forResult) shadowOf(from).nextStartedActivityForResult?.intent else shadowOf(from).nextStartedActivity
        return intent?.getStringExtra("fragment_name")
    }

    @Test
    fun freshUserSeesTheAgreementOnceAndStartAsksForLogin() {
        val first = open(FreshUserFragment::class.java)
        assertEquals(AgreementFragment::class.java.name, startedPage(first))
        first.finish()

        val again = open(FreshUserFragment::class.java)
        AccountTestSupport.pumpUntil(1_000) { false }
        again.findViewById<View>(IdRes.startBtn).performClick()
        assertEquals("Start asks the logged-out user to log in first", LoginFragment::class.java.name, startedPage(again))
    }

    @Test
    fun theWechatButtonNeedsTheAgreementTick() {
        val sheet = open(LoginFragment::class.java)
        val wechat = sheet.findViewById<View>(LoginIds.wechatSignInBtn)
        wechat.performClick()
        assertNull("without the tick the button only shakes", startedPage(sheet, forResult = true))

        sheet.findViewById<View>(LoginIds.agreementDescView).performClick()
        AccountTestSupport.idle()
        wechat.performClick()
        assertEquals(WechatLoginFragment::class.java.name, startedPage(sheet, forResult = true))
    }
}

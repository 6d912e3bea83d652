package app.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import app.payment.PaymentIds
import app.payment.PaymentStrings
import app.router.Router
import app.text.span.BoldTypefaceSpan
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.payment.PaymentInitializer
import com.beltavia.payment.china.ChinaPaymentInitializer
import app.common.paging.DefaultSessionManager
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import com.beltavia.business.common.model.PayResult
import com.beltavia.payment.base.models.CreateOrderParams
import com.beltavia.payment.base.repo.PaymentRepo
import com.beltavia.payment.china.wechat.WechatPaymentFragment
import com.beltavia.third.party.china.ThirdPartyEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Account
import stubs.backend.AccountRoutes
import stubs.wechat.WechatApp

@RunWith(RobolectricTestRunner::class)
class WechatPaymentTest {
    private lateinit var session: UserAccountViewModel
    private lateinit var account: Account

    @Before
    fun setUp() {
        session = AccountTestSupport.start()
        // nanoTime gives each test its own user name, so the orders and pay status checked later
        // belong only to this test's account.
        account = AccountTestSupport.login(session, "wechat-pay-user-" + System.nanoTime())
        WechatApp.install(AccountTestSupport.app)
    }

    @After
    fun tearDown() {
        // Without this reset, a test that set ERR_OK would make WeChat accept payment in every
        // test that runs after it.
        WechatApp.payAnswer = BaseResp.ErrCode.ERR_COMM
        // Puts a plain DefaultSessionManager back, so no session manager registered during this
        // test carries over to the next.
        ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())
    }

    @Test
    fun withoutWechatTheOrderIsNotPrepaid() {
        // The stub is removed before the pay page starts, so the page finds no WeChat app when it
        // is created.
        WechatApp.uninstall(AccountTestSupport.app)
        val orderId = AccountTestSupport.pumping { PaymentRepo().createOrder(CreateOrderParams(1, 1, "test")) }
        val intent = Intent(AccountTestSupport.app, ThirdPartyEntryActivity::class.java)
            .putExtra("fragment_name", WechatPaymentFragment::class.java.name)
            .putExtra("fragment_arguments", Bundle().apply { putInt("third_payment_order_id", orderId) })
        // setup() runs the activity's lifecycle up to resume, and the WeChat check happens within
        // it.
        val activity = Robolectric.buildActivity(ThirdPartyEntryActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(PayResult.TOASTED_FAILED.resultCode, shadowOf(activity).resultCode)
        assertEquals(null, AccountRoutes.orders[orderId]!!.outTradeNo)
    }

    /** Opens iht://payment/model, picks the model plan, pays with WeChat and hands the pay page's result back. */
    private fun payThroughTheModelPage(): Activity {
        val app = AccountTestSupport.app
        PaymentInitializer().create(app)
        ChinaPaymentInitializer().create(app)
        // The !! fails the test at once if the router cannot resolve the route. The empty
        // arguments bundle is still passed, which suggests the fragment expects the extra to be
        // there.
        val intent = Router.buildIntent(app, "iht://payment/model", 0, null)!!.putExtra("fragment_arguments", Bundle())
        val page = Robolectric.buildActivity(TranslucentReusingActivity::class.java, intent).setup().get()
        val pay = page.findViewById<View>(PaymentIds.continueBtn)
        // the plans load; the first (the model plan) is selected
        assertTrue(AccountTestSupport.pumpUntil { page.findViewById<View>(PaymentIds.firstItemView).isSelected })
        // the coin pack's line shows its coin count, in bold
        val coinLine = page.findViewById<View>(PaymentIds.secondItemView).findViewById<TextView>(PaymentIds.coinDescView)
        assertTrue(AccountTestSupport.pumpUntil { coinLine.text.toString() == "Includes 100 coins" })
        // single() requires exactly one bold span on the line, and the text under that span must
        // be just the coin count, "100".
        assertEquals("100", (coinLine.text as Spanned).let { t -> t.getSpans(0, t.length, BoldTypefaceSpan::class.java).single().let { t.substring(t.getSpanStart(it), t.getSpanEnd(it)) } })
        pay.performClick()
        // peek checks for the intent without taking it, so the request is consumed only once, on
        // the next line, together with its request code.
        assertTrue(AccountTestSupport.pumpUntil { shadowOf(page).peekNextStartedActivityForResult() != null })
        val payRequest = shadowOf(page).nextStartedActivityForResult
        val payIntent = payRequest.intent
        assertEquals(WechatPaymentFragment::class.java.name, payIntent.getStringExtra("fragment_name"))
        val payController = Robolectric.buildActivity(ThirdPartyEntryActivity::class.java, payIntent).setup()
        val payPage = payController.get()
        // the pay page prepays the order and sends the PayReq to WeChat, which answers; the page comes back as Android brings it
        assertTrue(AccountTestSupport.pumpUntil { WechatApp.answer(app, payController) })
        assertTrue(AccountTestSupport.pumpUntil { payPage.isFinishing })
        // The system hands the result to the request's code (Robolectric's intent-to-code map has been overwritten
        // by WeChat's reply, which starts the same pay page again, single-top).
        shadowOf(page).callOnActivityResult(payRequest.requestCode, shadowOf(payPage).resultCode, null)
        return page
    }

    @Test
    fun anUnpaidWechatPaymentLeavesTheModelUnpaid() {
        // The stub keeps its default error answer here, so WeChat refuses the payment.
        val page = payThroughTheModelPage()
        assertTrue(AccountTestSupport.pumpUntil {
            testing.latestToast() ==
                AccountTestSupport.app.getString(PaymentStrings.iht_model_payment_failed)
        })
        // A failed payment shows a toast and leaves the model page open, rather than finishing it
        // with a result.
        assertFalse(page.isFinishing)
        assertEquals("notPaid", account.payModelStatus)
        assertFalse(AccountTestSupport.pumping { session.hasGenerateRight() })
    }

    @Test
    fun aPaymentWechatAcceptsUnlocksGeneration() {
        WechatApp.payAnswer = BaseResp.ErrCode.ERR_OK
        val page = payThroughTheModelPage()
        // With ERR_OK the model page finishes by itself and passes RESULT_OK to its caller.
        assertTrue(AccountTestSupport.pumpUntil { page.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // Exactly one paid order for this account, so the accepted payment was not recorded twice.
        assertEquals(1, AccountRoutes.orders.values.count { it.accountId == account.id && it.paid })
        // coming back from WeChat sends no second PayReq
        assertFalse(WechatApp.answer(AccountTestSupport.app))
        assertTrue("the right to generate", AccountTestSupport.pumping { session.hasGenerateRight() })
    }
}

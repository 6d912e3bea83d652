package app.account

import android.content.Intent
import android.os.Bundle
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
        account = AccountTestSupport.login(session, "wechat-pay-user-" + System.nanoTime())
        WechatApp.install(AccountTestSupport.app)
    }

    @After
    fun tearDown() {
        WechatApp.payAnswer = BaseResp.ErrCode.ERR_COMM
        ServiceLocator.register(SessionManager::class.java, DefaultSessionManager())
    }

    @Test
    fun withoutWechatTheOrderIsNotPrepaid() {
        WechatApp.uninstall(AccountTestSupport.app)
        val orderId = AccountTestSupport.pumping { PaymentRepo().createOrder2(CreateOrderParams(1, 1, "test")) }
        val intent = Intent(AccountTestSupport.app, ThirdPartyEntryActivity::class.java)
            .putExtra("fragment_name", WechatPaymentFragment::class.java.name)
            .putExtra("fragment_arguments", Bundle().apply { putInt("third_payment_order_id", orderId) })
        val activity = Robolectric.buildActivity(ThirdPartyEntryActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(PayResult.TOASTED_FAILED.resultCode, shadowOf(activity).resultCode)
        assertEquals(null, AccountRoutes.orders[orderId]!!.outTradeNo)
    }
}

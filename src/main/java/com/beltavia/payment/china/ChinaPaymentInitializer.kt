/*
 * Runs at app startup through androidx Startup and registers the WeChat Pay router URL to open
 * WechatPaymentFragment inside ThirdPartyEntryActivity. It depends on no other initializer and
 * returns Unit because nothing uses its result.
 */
package com.beltavia.payment.china

import android.content.Context
import androidx.startup.Initializer
import app.router.Router
import com.beltavia.business.common.model.ThirdPayment
import com.beltavia.payment.china.wechat.WechatPaymentFragment
import com.beltavia.third.party.china.ThirdPartyEntryActivity

class ChinaPaymentInitializer : Initializer<Any> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }

    override fun create(context: Context): Any {
        Router.register(
            ThirdPayment.WE_CHAT_PAY.routerUrl(),
            WechatPaymentFragment::class.java.name,
            ThirdPartyEntryActivity::class.java
        )
        return Unit
    }
}

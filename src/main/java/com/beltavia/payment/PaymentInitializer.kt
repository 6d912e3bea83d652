package com.beltavia.payment

import android.content.Context
import androidx.startup.Initializer
import app.router.Router
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.payment.coin.history.CoinHistoryFragment
import com.beltavia.payment.model.ModelPaymentFragment
import com.beltavia.payment.model.balance.BalancePaymentFragment

class PaymentInitializer : Initializer<Unit> {
    /**
     * The empty list means this initializer does not wait for any other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf()
    }

    override fun create(context: Context) {
        // Fragments are registered by class name string, while the host activity is passed as a
        // class.
        Router.register(
            "iht://payment/model",
            ModelPaymentFragment::class.java.name,
            TranslucentReusingActivity::class.java,
        )
        Router.register(
            "iht://payment/coin/history",
            CoinHistoryFragment::class.java.name,
            TranslucentReusingActivity::class.java,
        )
        Router.register(
            "iht://payment/model/balance",
            BalancePaymentFragment::class.java.name,
            TranslucentReusingActivity::class.java,
        )
    }
}

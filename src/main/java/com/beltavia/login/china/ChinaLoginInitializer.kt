package com.beltavia.login.china

import android.content.Context
import androidx.startup.Initializer
import com.beltavia.business.common.model.ThirdPartyLoginType
import com.beltavia.login.china.wechat.WechatLoginFragment
import app.router.Router
import com.beltavia.third.party.china.ThirdPartyEntryActivity

class ChinaLoginInitializer : Initializer<Unit> {
    /**
     * The list is empty, so no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) {
        // 微信登录
        Router.register(
            "iht://${ThirdPartyLoginType.WECHAT.routerPath}",
            WechatLoginFragment::class.java.name,
            ThirdPartyEntryActivity::class.java
        )
    }
}

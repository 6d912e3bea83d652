package com.beltavia.share.china

import android.content.Context
import androidx.startup.Initializer
import app.common.paging.BundleService
import app.common.paging.ServiceLocator
import app.router.Router
import com.beltavia.share.china.wechat.WechatShareImageFragment
import com.beltavia.share.china.wechat.WechatShareMiniProgramFragment
import app.share.miniprogram.MiniProgramShareBundler
import com.beltavia.third.party.china.ThirdPartyEntryActivity

class ChinaShareInitializer : Initializer<Unit> {

    /**
     * Declares no other initializers, so this one is not ordered after any of them at startup.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) {
        Router.register(
            "iht://wechat/share/image",
            WechatShareImageFragment::class.java.name,
            ThirdPartyEntryActivity::class.java,
        )

        Router.register(
            "iht://wechat/share/mini/program",
            WechatShareMiniProgramFragment::class.java.name,
            ThirdPartyEntryActivity::class.java,
        )

        ServiceLocator.register(BundleService::class.java, MiniProgramShareBundler())
    }
}

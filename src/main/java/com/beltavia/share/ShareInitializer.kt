package com.beltavia.share

import android.content.Context
import androidx.startup.Initializer
import app.common.paging.ServiceLocator
import app.common.paging.TokenService
import app.router.Router
import app.share.ShareTokenRepository
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.share.image.ShareImagesFragment

class ShareInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Router.register(
            "iht://share/images",
            ShareImagesFragment::class.java.name,
            TranslucentReusingActivity::class.java
        )

        ServiceLocator.register(TokenService::class.java, ShareTokenRepository())
    }

    /**
     * An empty list means no other initializer must run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()
}

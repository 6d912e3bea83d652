/*
 * At startup, through androidx.startup, binds two route strings to fragment class names and
 * registers a provider with the service locator so later lookups can find them.
 */
package com.beltavia.generated.images

import android.content.Context
import androidx.startup.Initializer
import app.common.paging.ServiceLocator
import app.common.paging.WidthProvider
import app.imagedetail.res.ShareFeatureProvider
import app.router.Router
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.generated.images.detail.ImageDetailFragment
import com.beltavia.generated.images.pick.GeneratedImagesPickFragment

class GenerateImagesInitializer : Initializer<Unit> {

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) {
        Router.register("iht://generated/images/pick", GeneratedImagesPickFragment::class.java.name, TranslucentReusingActivity::class.java)
        // Unlike the pick route, this route passes no host activity class.
        Router.register("iht://generated/image/detail", ImageDetailFragment::class.java.name, null)

        ServiceLocator.register(WidthProvider::class.java, ShareFeatureProvider())
    }
}

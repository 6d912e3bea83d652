/*
 * Registers the home module at app startup through androidx.startup. It adds two router entries,
 * each mapping a URI to a fragment class name and its host activity, and registers
 * ModelTaskChecker as the FragmentFeature service.
 */
package com.beltavia.home

import android.content.Context
import androidx.startup.Initializer
import app.albumimages.ModelTaskChecker
import app.common.paging.FragmentFeature
import app.common.paging.ServiceLocator
import app.router.Router
import com.beltavia.activity.TranslucentReusingActivity
import com.beltavia.home.home.HomeFragment
import com.beltavia.home.model.ResetModelFragment

class HomeInitializer : Initializer<Unit> {

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    override fun create(context: Context) {
        var subPermissionLoader = HomeFragment::class.java.name
        val router = Router
        router.register("iht://homepage", subPermissionLoader, HomeActivity::class.java)

        subPermissionLoader = ResetModelFragment::class.java.name
        router.register("iht://model/reset", subPermissionLoader, TranslucentReusingActivity::class.java)

        ServiceLocator.register(FragmentFeature::class.java, ModelTaskChecker)
    }

}

/*
 * App Startup initializer that, after AccountInitializer has run, registers WaitGenerateFragment's
 * class name under the wait-generate route and a WaitGenerateService as the LauncherBinder
 * implementation.
 */
package com.beltavia.wait

import android.content.Context
import androidx.startup.Initializer
import app.common.paging.LauncherBinder
import app.common.paging.ServiceLocator
import app.router.Router
import app.wait.generate.WaitGenerateService
import com.beltavia.account.AccountInitializer

class WaitGenerateInitializer : Initializer<Unit> {

    /**
     * Declaring this makes App Startup run AccountInitializer first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf(
        AccountInitializer::class.java
    )

    override fun create(context: Context) {
        Router.register("iht://wait/generate", WaitGenerateFragment::class.java.name, null)
        ServiceLocator.register(LauncherBinder::class.java, WaitGenerateService())
    }
}

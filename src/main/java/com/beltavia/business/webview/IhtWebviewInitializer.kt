/*
 * Runs under androidx.startup and maps the route to the fragment's class name, passing null for
 * the third argument.
 */
package com.beltavia.business.webview

import android.content.Context
import app.router.Router
import androidx.startup.Initializer

/** Registers [IhtBrowserFragment] as the `iht://webview` destination. */
class IhtWebviewInitializer : Initializer<Unit> {

    /**
     * An empty list means no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = ArrayList()

    override fun create(context: Context) {
        Router.register(
            "iht://webview",
            IhtBrowserFragment::class.java.name,
            null,
        )
    }
}

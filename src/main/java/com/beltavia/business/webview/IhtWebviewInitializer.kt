package com.beltavia.business.webview

import android.content.Context
import app.router.Router
import d.y.b_2

/** Registers [IhtBrowserFragment] as the `iht://webview` destination. */
class IhtWebviewInitializer : b_2<Unit> {

    override fun a(): List<Class<out b_2<*>>> = ArrayList()

    override fun b(context: Context) {
        Router.addJavaRoute(
            IhtBrowserFragment::class.java.name,
            "iht://webview",
            null,
        )
    }
}

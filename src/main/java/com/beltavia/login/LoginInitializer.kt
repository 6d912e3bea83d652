package com.beltavia.login

import android.content.Context
import androidx.startup.Initializer
import app.router.Router
import com.beltavia.activity.TranslucentReusingActivity

class LoginInitializer : Initializer<Unit> {
    override fun create(context: Context): Unit {
        // Maps the login route to this fragment, hosted in TranslucentReusingActivity.
        Router.register("iht://login", LoginFragment::class.java.name, TranslucentReusingActivity::class.java)
        return Unit
    }

    /**
     * No other initializer needs to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf<Class<out Initializer<*>>>()
    }
}

package com.beltavia.login

import android.content.Context
import androidx.startup.Initializer
import app.router.Router
import com.beltavia.activity.TranslucentReusingActivity

class LoginInitializer : Initializer<Unit> {
    override fun create(context: Context): Unit {
        val clszName1: String = LoginFragment::class.java.name
        // Maps the login route to this fragment, hosted in TranslucentReusingActivity.
        Router.register("iht://login", clszName1, TranslucentReusingActivity::class.java)
        return Unit
    }

    /**
     * No other initializer needs to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf<Class<out Initializer<*>>>()
    }
}

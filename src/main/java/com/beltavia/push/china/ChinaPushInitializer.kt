/*
 * Runs at app startup through androidx.startup, after AccountInitializer, to create the shared
 * ChinaPushViewModel and register a logout action with the session manager. The view model
 * instance must exist before push broadcasts arrive.
 */
package com.beltavia.push.china

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.log.Logger
import com.beltavia.account.AccountInitializer
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import app.push.china.viewmodel.ChinaPushViewModel
import app.push.china.viewmodel.LogoutUnbindLambda

class ChinaPushInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The view model constructor takes an Application, so the application context is cast
        // rather than using the passed context.
        val app = context.applicationContext as Application
        ChinaPushViewModel.instance = ChinaPushViewModel(app)
        // The session manager must already be registered, which the declared dependency
        // guarantees.
        ServiceLocator.resolve(SessionManager::class.java).addLogoutAction { LogoutUnbindLambda() }
        Logger.tag("IhtPush_ViewModel")
        Logger.logWarning("init APP_ID_PLACEHOLDER APP_KEY_PLACEHOLDER")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // The session manager that create() resolves is registered by AccountInitializer.
        return arrayListOf(AccountInitializer::class.java)
    }
}

/*
 * Androidx Startup initializer that builds the shared account and app-config view models from the
 * application context and registers them in ServiceLocator as the SessionManager and
 * AccountService implementations.
 */
package com.beltavia.account

import android.app.Application
import android.content.Context
import app.account.AppConfigViewModel
import app.account.UserAccountViewModel
import app.common.paging.AccountService
import app.common.paging.ServiceLocator
import app.common.paging.SessionManager
import com.beltavia.environment.DomainSetInitializer
import androidx.startup.Initializer

/**
 * Lists DomainSetInitializer as the single entry returned by dependencies().
 */
class AccountInitializer : Initializer<Any> {
    /**
     * Startup runs DomainSetInitializer before this initializer's create().
     */
    override fun dependencies() = mutableListOf<Class<out Initializer<*>>>(DomainSetInitializer::class.java)

    override fun create(context: Context): Any {
        val application = (context.applicationContext as Application)
        // Create the shared view models and register them as the service implementations
        UserAccountViewModel.instance = UserAccountViewModel(application)
        ServiceLocator.register(SessionManager::class.java, UserAccountViewModel.instance)
        AppConfigViewModel.instance = AppConfigViewModel(application)
        // The !! depends on the assignment just above, and each register call follows its
        // assignment so the locator receives the new instances.
        ServiceLocator.register(AccountService::class.java, AppConfigViewModel.instance!!)
        return Unit
    }

}

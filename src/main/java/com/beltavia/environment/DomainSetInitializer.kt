/*
 * Startup initializer that creates the shared DomainViewModel and publishes it through
 * DomainViewModel.instance before loading begins. It then starts load in the view model's
 * coroutine scope, so create returns without waiting for the load to finish.
 */
package com.beltavia.environment

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.startup.Initializer
import app.config.DomainViewModel
import kotlinx.coroutines.launch

class DomainSetInitializer: Initializer<Unit> {

    override fun create(context: Context) {
        val application = context.applicationContext as Application
        val initViewModel = DomainViewModel(application)
        DomainViewModel.instance = initViewModel
        initViewModel.viewModelScope.launch {
            initViewModel.load(application)
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // Declares no other initializers that must run first.
        return ArrayList()
    }
}

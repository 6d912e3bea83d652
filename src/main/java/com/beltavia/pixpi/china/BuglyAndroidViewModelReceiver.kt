package com.beltavia.pixpi.china

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.init.AppViewModel
import kotlinx.coroutines.launch

class BuglyAndroidViewModelReceiver(private val viewModel: AppViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Each action starts its own coroutine in the view model's scope. Unknown or null actions,
        // including a null intent, are ignored.
        when (intent?.action) {
            "user_agreed" -> viewModel.viewModelScope.launch { viewModel.initCrashReports() }

            "domain_set_readied" -> viewModel.viewModelScope.launch { viewModel.initCommonLog() }

            "login",
            "logout",
            "user_info_updated_when_launch" -> viewModel.viewModelScope.launch { viewModel.updateUserId() }
        }
    }
}
